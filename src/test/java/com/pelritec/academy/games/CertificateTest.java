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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Micro certificates: the course progress, the rule, choosing the courses, generating; my certificates and one's details. */
@RunWith(AcademyTestRunner.class)
public class CertificateTest {
    @Before
    public void signIn() {
        Session.signIn();
    }

    private static Map<String, Object> certificate(String name) {
        for (Map<String, Object> c : SERVER.records("certificates")) if (name.equals(c.get("studentName"))) return c;
        return null;
    }

    @Test
    public void generateACertificateFromTheChosenCourses() {
        ExamLegalActivity exam = Ui.open(Ui.tab(3), R.id.tv_checkMoreExamLegal_find);
        Ui.see(exam, "学习进度60%");
        Ui.see(exam, "总学习时长：1.0小时");
        exam.findViewById(R.id.head_examLegal_filtr_tv2).performClick();
        Ui.see(exam, "职场英语口语");
        GenerateRuleActivity rule = Ui.open(exam, R.id.right_btn);
        Ui.see(rule, "学完2门必修课和1门选修课即可免费生成微课结业证书。");
        GenerateConditionActivity condition = Ui.open(rule, R.id.rule_generate_tv);
        Ui.see(condition, "Python 零基础入门");
        Ui.tap(condition, "Python 零基础入门");
        Ui.tap(condition, "职场英语口语");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请填写姓名");
        ((EditText) condition.findViewById(R.id.inputName_generateCondition)).setText("李小明");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        Ui.toast("请选择课程"); // one required course of two
        assertNull(certificate("李小明"));
        Ui.tap(condition, "办公软件高效应用");
        condition.findViewById(R.id.ensurePay_generateCondition).performClick();
        MyCertificateListActivity list = Ui.next(condition);
        Map<String, Object> made = certificate("李小明");
        assertNotNull(made);
        assertEquals(3, ((List<?>) made.get("courseList")).size());
        Ui.see(list, (String) made.get("certificateNum"));
    }

    @Test
    public void myCertificateShowsItsCourses() {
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
        Activity classes = Robolectric.buildActivity(CertificateClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificateClassActivity.class)).setup().get();
        Ui.see(classes, "学历提升备考指南");
        Ui.see(classes, "短视频剪辑入门");
        Activity optional = Robolectric.buildActivity(OptionalClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), OptionalClassActivity.class)).setup().get();
        Ui.see(optional, "Web 前端开发实战");
        Ui.see(optional, "学习进度10%");
    }
}
