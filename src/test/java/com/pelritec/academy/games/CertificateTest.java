/*
 * Robolectric tests of micro certificates that drive the app through the Ui helpers and check both
 * what the screens show and what the shared test SERVER stores. Each test signs a student in
 * first. The learner, whose study records complete three courses, walks from the course progress
 * list to the rule, the condition form and the new certificate. The default student's partial
 * progress must leave generation disabled. The certificate helper reads the server's stored
 * certificates, so a test can tell whether a submit really created one.
 */
package com.pelritec.academy.games;

import static com.pelritec.academy.AcademyTestRunner.SERVER;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelritec.academy.AcademyTestRunner;
import com.pelritec.academy.R;
import com.pelritec.academy.Session;
import com.pelritec.academy.ui.activity.cooperation.CertificateClassActivity;
import com.pelritec.academy.ui.activity.cooperation.ExamLegalActivity;
import com.pelritec.academy.ui.activity.cooperation.GenerateConditionActivity;
import com.pelritec.academy.ui.activity.cooperation.GenerateRuleActivity;
import com.pelritec.academy.ui.activity.cooperation.MicroEducationActivity;
import com.pelritec.academy.ui.activity.cooperation.MyCertificateListActivity;
import com.pelritec.academy.ui.activity.cooperation.OptionalClassActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Micro certificates: the course progress from one's own study, the rule, choosing the courses, generating; my certificates and one's details. */
@RunWith(AcademyTestRunner.class)
public class CertificateTest {
    /** 张伟: his study records hold every lesson of 会计基础与实务 and 学历提升备考指南 (required) and of 短视频剪辑入门 (optional). */
    private static final String LEARNER = "13700137000";

    /**
     * Scans the server's certificate records for the first one with that student name and returns
     * null when there is none, which is how the test proves that a rejected submit stored nothing.
     */
    private static Map<String, Object> certificate(String name) {
        for (Map<String, Object> c : SERVER.records("certificates")) if (name.equals(c.get("studentName"))) return c;
        return null;
    }

    @Test
    public void generateACertificateFromTheLearnedCourses() {
        Session.signIn(LEARNER);
        ExamLegalActivity exam = Ui.open(Ui.tab(3), R.id.tv_checkMoreExamLegal_find);
        Ui.see(exam, "会计基础与实务");
        Ui.see(exam, "学习进度100%");
        // Worked: 14:41 plus 08:58 is 1419 seconds, about 0.39 hours, shown at one decimal as 0.4.
        Ui.see(exam, "总学习时长：0.4小时"); // its two lessons, 14:41 and 08:58
        // Switches the list to its second filter, where the fully studied optional course has to
        // appear before the rule is opened.
        exam.findViewById(R.id.head_examLegal_filtr_tv2).performClick();
        Ui.see(exam, "短视频剪辑入门");
        GenerateRuleActivity rule = Ui.open(exam, R.id.right_btn);
        Ui.see(rule, "学完2门必修课和1门选修课即可免费生成微课结业证书。");
        Ui.see(rule, "去生成");
        GenerateConditionActivity condition = Ui.open(rule, R.id.rule_generate_tv);
        Ui.see(condition, "Python 零基础入门");
        Ui.tap(condition, "Python 零基础入门");
        Ui.tap(condition, "短视频剪辑入门");
        // The form checks the name first, then the course choice, then whether each chosen course
        // is finished, so each press below clears one problem and meets the next check's toast.
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请填写姓名");
        ((EditText) condition.findViewById(R.id.inputName_generateCondition)).setText("张小伟");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请选择课程"); // one required course of two
        Ui.tap(condition, "会计基础与实务");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("《Python 零基础入门》尚未学完，不能用于生成证书"); // one lesson of five studied
        // None of the three rejected presses may have stored a certificate.
        assertNull(certificate("张小伟"));
        // A second tap deselects the unfinished course; with the second required course added, the
        // choice is two required and one optional, as the rule asks.
        Ui.tap(condition, "Python 零基础入门");
        Ui.tap(condition, "学历提升备考指南");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        // A successful submit goes straight to the certificate list, and only then does the server
        // hold the record.
        MyCertificateListActivity list = Ui.next(condition);
        Map<String, Object> made = certificate("张小伟");
        assertNotNull(made);
        // The number is read from the stored record, so the test does not depend on how the server
        // builds it.
        Ui.see(list, (String) made.get("certificateNum"));
        Ui.tap(list, (String) made.get("certificateNum"));
        MicroEducationActivity details = Ui.next(list);
        Ui.see(details, "会计基础与实务");
        Ui.see(details, "课程时长：0.4小时");
        Ui.see(details, "学习时长：0.2小时"); // 短视频剪辑入门 and 学历提升备考指南, one lesson each
        // Two required courses plus one optional one.
        assertEquals(3, ((List<?>) made.get("courseList")).size());
    }

    @Test
    public void progressIsOnesOwnStudyAndTooLittleAllowsNoCertificate() {
        Session.signIn();
        ExamLegalActivity exam = Ui.open(Ui.tab(3), R.id.tv_checkMoreExamLegal_find);
        // Two lessons of three is 66.7 percent yet shows as 66, so the progress is cut, not
        // rounded.
        Ui.see(exam, "学习进度20%"); // Python 零基础入门: one lesson of five, as the study list shows it
        Ui.see(exam, "学习进度66%"); // 办公软件高效应用: two of three
        GenerateRuleActivity rule = Ui.open(exam, R.id.right_btn);
        Ui.see(rule, "暂未达到生成条件");
        // With too little progress the rule screen disables the generate button instead of letting
        // the form open.
        assertFalse(rule.findViewById(R.id.rule_generate_tv).isEnabled());
    }

    @Test
    public void myCertificateShowsItsCourses() {
        Session.signIn();
        Activity kinds = Ui.open(Ui.tab(4), R.id.my_certificate_rel);
        Ui.tap(kinds, "微学历证书");
        MyCertificateListActivity list = Ui.next(kinds);
        Ui.see(list, "WK202505010001");
        Ui.tap(list, "WK202505010001");
        MicroEducationActivity details = Ui.next(list);
        Ui.see(details, "证书编号：WK202505010001");
        Ui.see(details, "获得者：李明");
        Ui.see(details, "Python 零基础入门");
    }

    @Test
    public void certificateCoursesAndOptionalCourses() {
        Session.signIn(LEARNER);
        // Built straight from an explicit intent rather than through a tap; setup runs create,
        // start and resume, so the lists load for the signed-in learner.
        Activity classes = Robolectric.buildActivity(CertificateClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificateClassActivity.class)).setup().get();
        Ui.see(classes, "学历提升备考指南");
        Ui.see(classes, "短视频剪辑入门");
        Activity optional = Robolectric.buildActivity(OptionalClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), OptionalClassActivity.class)).setup().get();
        Ui.see(optional, "Web 前端开发实战");
        Ui.see(optional, "学习进度100%"); // 短视频剪辑入门
    }
}
