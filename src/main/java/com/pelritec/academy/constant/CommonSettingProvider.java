/*
 * Stores a flat set of per-user values and one-time flags in one shared-preferences file named
 * main_setting, with one static setter and one static getter per key. Every method opens that same
 * file with MODE_MULTI_PROCESS inside a block synchronized on one static lock, so calls from
 * different threads of this process run one at a time. Setters change a single key through an
 * editor and commit it synchronously. Getters read the key back with a fixed default, so no setter
 * has to run before a getter. A setter and its getter are linked only by the literal key string
 * that both repeat.
 */
package com.pelritec.academy.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Has no instance state. Every member is static, so callers use the class directly and pass in a
 * Context from which the preferences file can be opened.
 */
public class CommonSettingProvider {
    /**
     * This is the name of the one preferences file behind every key here. If it is renamed, each
     * getter opens a different, empty file and returns its default, so every value stored earlier
     * becomes unreachable.
     */
    private static final String MAIN_SETTING = "main_setting";
    /**
     * Every method takes this process-wide monitor. It orders reads and writes among threads of
     * this process only; another process that opens main_setting neither sees nor takes this lock.
     */
    private static final Object mLock_Main_Setting = new Object();

    /**
     * Stores the inviter id under pelritec_inviterId. Passing null removes the key through the
     * editor, and after that getInviterId returns the empty string.
     */
    public static void setInviterId(Context context, String inviterId) {
        synchronized (mLock_Main_Setting) {
            // The preferences object is fetched again on each call and not cached in a field. With
            // MODE_MULTI_PROCESS the framework may reload the file here when another process has
            // changed it.
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            // Each setter takes a fresh editor and changes one key. No two values are ever written
            // together atomically, so a caller that sets several fields makes several separate
            // commits.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_inviterId", inviterId);
            // commit writes to disk before it returns, so the next getter called on any thread of
            // this process reads the new value.
            editor.commit();
        }
    }

    /**
     * Returns the empty string both when no inviter was ever stored and when null was stored, so
     * the result alone cannot tell those two cases apart.
     */
    public static String getInviterId(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_inviterId", "");
        }
    }

    /**
     * Stores the course type as an opaque string under pelritec_courseType. No format is checked,
     * and a later call replaces the earlier value.
     */
    public static void setCourseType(Context context, String courseType) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_courseType", courseType);
            editor.commit();
        }
    }

    /**
     * Uses the same key literal as setCourseType. A typo in either copy would not fail; reads
     * would just fall back to the empty string.
     */
    public static String getCourseType(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_courseType", "");
        }
    }

    /**
     * Stores the course id string. As with the other string setters, passing null removes the
     * entry instead of storing a null.
     */
    public static void setCourseId(Context context, String courseId) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            // The key has a trailing space, "pelritec_courseId ", and getCourseId reads the same
            // spelling. Both sides must match character for character, and changing either one
            // orphans values already stored on the device.
            editor.putString("pelritec_courseId ", courseId);
            editor.commit();
        }
    }

    /**
     * Returns the empty string until setCourseId has committed a non-null value under the
     * identical key.
     */
    public static String getCourseId(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_courseId ", "");
        }
    }

    /**
     * Stores the student id as a string. setId keeps a separate long under pelritec_id, and the
     * two entries are independent: setting one leaves the other unchanged.
     */
    public static void setStudentId(Context context, String studentId) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_studentid", studentId);
            editor.commit();
        }
    }

    /**
     * Returns the stored student id, or the empty string when none has been committed.
     */
    public static String getStudentId(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            // The key is all lowercase, "pelritec_studentid", unlike the camel-case keys around it.
            // Reads must use that exact spelling.
            return prefs.getString("pelritec_studentid", "");
        }
    }
    /**
     * Stores the icon string as given, with no validation, under pelritec_student_icon.
     */
    public static void setStudentIcon(Context context, String studentIcon) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_icon", studentIcon);
            editor.commit();
        }
    }

    /**
     * Reads pelritec_student_icon. The result is never null, because a null passed to the setter
     * removes the key and the default here is the empty string.
     */
    public static String getStudentIcon(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_icon", "");
        }
    }
    /**
     * Stored with putBoolean, so pelritec_student_isVip holds a boolean. Reading that key with
     * getString would throw ClassCastException.
     */
    public static void setStudentIsVIP(Context context, boolean isVIP) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pelritec_student_isVip", isVIP);
            editor.commit();
        }
    }

    /**
     * Defaults to false, so a device with nothing stored counts as not VIP until
     * setStudentIsVIP(context, true) has been committed.
     */
    public static boolean getStudentIsVIP(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("pelritec_student_isVip", false);
        }
    }
    /**
     * The medal icon and the medal description sit under separate keys and are written in separate
     * commits. If the two setters are called in turn, another thread can read the new icon
     * together with the old description in between.
     */
    public static void setMedalIcon(Context context, String medalIcon) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_medalIcon", medalIcon);
            editor.commit();
        }
    }

    /**
     * Returns the medal icon string, or the empty string when none is stored.
     */
    public static String getMedalIcon(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_medalIcon", "");
        }
    }
    /**
     * Stores the medal description under pelritec_student_medalDesc; null clears it.
     */
    public static void setMedalDesc(Context context, String medalDesc) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_medalDesc", medalDesc);
            editor.commit();
        }
    }

    /**
     * Returns the medal description, or the empty string when it is unset.
     */
    public static String getMedalDesc(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_medalDesc", "");
        }
    }
    /**
     * Writes under the short key pelritec_student_appe, and getStudentAppellation repeats that
     * exact literal.
     */
    public static void setStudentAppellation(Context context, String appellation) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_appe", appellation);
            editor.commit();
        }
    }

    /**
     * Returns the appellation string, or the empty string when it is unset.
     */
    public static String getStudentAppellation(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_appe", "");
        }
    }
    /**
     * Stores the name verbatim under pelritec_student_name. A later call overwrites it.
     */
    public static void setStudentName(Context context, String name) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_name", name);
            editor.commit();
        }
    }

    /**
     * Returns the stored name, or the empty string when it is absent.
     */
    public static String getStudentName(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_name", "");
        }
    }


    /**
     * Saves the on/off state that getJupsh reads back under jupsh_is_open.
     */
    public static void setJupsh(Context context, boolean isOpen) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("jupsh_is_open", isOpen);
            editor.commit();
        }

    }

    /**
     * Unlike the other switches here, this one defaults to true. With nothing stored, getJupsh
     * returns true, while getWifiWatch, getWelcome and getInterested each return false.
     */
    public static boolean getJupsh(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("jupsh_is_open", true);
        }
    }
    /**
     * Saves the switch under wifi_is_open as a boolean.
     */
    public static void setWifiWatch(Context context, boolean isOpen) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("wifi_is_open", isOpen);
            editor.commit();
        }

    }

    /**
     * Defaults to false, so the switch reads as off until setWifiWatch(context, true) has been
     * committed.
     */
    public static boolean getWifiWatch(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("wifi_is_open", false);
        }
    }
    /**
     * Saves the switch under welcome_is_open.
     */
    public static void setWelcome(Context context, boolean isOpen) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("welcome_is_open", isOpen);
            editor.commit();
        }

    }

    /**
     * Defaults to false when welcome_is_open has never been written.
     */
    public static boolean getWelcome(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("welcome_is_open", false);
        }
    }

    /**
     * Saves the switch under interested_is_open.
     */
    public static void setInterested(Context context, boolean isOpen) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("interested_is_open", isOpen);
            editor.commit();
        }

    }

    /**
     * Defaults to false when interested_is_open has never been written.
     */
    public static boolean getInterested(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("interested_is_open", false);
        }
    }
    /**
     * Stores a long with putLong. Any long is accepted, including negative values and 0.
     */
    public static void setId(Context context, long id) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("pelritec_id", id);
            editor.commit();
        }
    }

    /**
     * Returns 0 when nothing is stored, which is the same result as an explicit setId(context, 0),
     * so callers cannot tell the two apart.
     */
    public static long getId(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getLong("pelritec_id", 0);
        }
    }
    /**
     * Stores the code string under pelritec_student_code.
     */
    public static void setStudentCode(Context context, String code) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_student_code", code);
            editor.commit();
        }
    }
    /**
     * Returns the student code, or the empty string when it is unset.
     */
    public static String getStudentCode(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_student_code", "");
        }
    }
    /**
     * The parameter is named code, but it is stored under pelritec_official_v, and getOfficialV
     * reads that key.
     */
    public static void setOfficialV(Context context, String code) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_official_v", code);
            editor.commit();
        }
    }
    /**
     * Returns the value saved by setOfficialV, or the empty string.
     */
    public static String getOfficialV(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_official_v", "");
        }
    }
    /**
     * The parameter named code is stored under pelritec_official_icon.
     */
    public static void setOfficialIcon(Context context, String code) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pelritec_official_icon", code);
            editor.commit();
        }
    }
    /**
     * Returns the value saved by setOfficialIcon, or the empty string.
     */
    public static String getOfficialIcon(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("pelritec_official_icon", "");
        }
    }


    /**
     * Stores the city string under the unprefixed key city.
     */
    public static void setCity(Context context, String city) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("city", city);
            editor.commit();
        }
    }

    /**
     * Returns the city, or the empty string when none is stored.
     */
    public static String getCity(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("city", "");
        }
    }


    /**
     * Stores the given string, whose parameter is named city, under the key log. getLog reads that
     * key back.
     */
    public static void setLog(Context context, String city) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("log", city);
            editor.commit();
        }
    }

    /**
     * Returns whatever setLog stored under log, or the empty string.
     */
    public static String getLog(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("log", "");
        }
    }

    /**
     * Stores the value as a string, not a number, so a caller that needs a number must parse it.
     * Parsing the empty-string default with Double.parseDouble would throw NumberFormatException.
     */
    public static void setLat(Context context, String city) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lat", city);
            editor.commit();
        }
    }

    /**
     * Returns the empty string until setLat has stored a value.
     */
    public static String getLat(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("lat", "");
        }
    }

    /**
     * Stores the address string, named city in the parameter list, under the key address.
     */
    public static void setAddress(Context context, String city) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("address", city);
            editor.commit();
        }
    }

    /**
     * Returns the address, or the empty string when it is unset.
     */
    public static String getAddress(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("address", "");
        }
    }


    /**
     * Stores the date string unparsed under the key date. Its format is whatever the caller
     * passes. getSavedDate, despite its different method name, reads this same key.
     */
    public static void setSaveDate(Context context, String date) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("date", date);
            editor.commit();
        }
    }

    /**
     * Returns the string saved by setSaveDate, or the empty string when none is saved.
     */
    public static String getSavedDate(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("date", "");
        }
    }

    /**
     * Keeps the token string in the same preferences file as every other value here.
     * setToken(context, null) removes it.
     */
    public static void setToken(Context context, String token) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("token", token);
            editor.commit();
        }
    }

    /**
     * Returns the empty string when no token is stored, never null, so a presence check must test
     * for the empty string.
     */
    public static String getToken(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getString("token", "");
        }
    }
    /**
     * Stores the flag under firstMoments.
     */
    public static void setIsFirstMoments(Context context, boolean isFirstMoments) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstMoments", isFirstMoments);
            editor.commit();
        }
    }

    /**
     * Defaults to true, so the first read on a device with no stored value gives true. It keeps
     * giving true until setIsFirstMoments(context, false) has been committed.
     */
    public static boolean getIsFirstMoments(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("firstMoments", true);
        }
    }
    /**
     * Stores the flag under firstPublish.
     */
    public static void setIsFirstPublish(Context context, boolean isFirstPublish) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstPublish", isFirstPublish);
            editor.commit();
        }
    }

    /**
     * Defaults to true until false has been committed under firstPublish.
     */
    public static boolean getIsFirstPublish(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("firstPublish", true);
        }
    }
    /**
     * Despite the extra u in its name, this writes the key firstComment, the same key that
     * getIsFirstComment reads.
     */
    public static void setIsFirstuComment(Context context, boolean isFirstComment) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstComment", isFirstComment);
            editor.commit();
        }
    }
    /**
     * Defaults to true until setIsFirstuComment commits false.
     */
    public static boolean getIsFirstComment(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("firstComment", true);
        }
    }

    /**
     * Stores the flag under toMain.
     */
    public static void setToMain(Context context, boolean toMain) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("toMain", toMain);
            editor.commit();
        }
    }
    /**
     * Defaults to false, so it reads true only after setToMain(context, true) has been committed.
     */
    public static boolean getToMain(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("toMain", false);
        }
    }
    /**
     * Stores the flag under isFromMall.
     */
    public static void setIsFromMall(Context context, boolean isFromMall) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isFromMall", isFromMall);
            editor.commit();
        }
    }
    /**
     * Defaults to false when isFromMall is absent.
     */
    public static boolean getIsFromMall(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("isFromMall", false);
        }
    }

    /**
     * The later first-time keys carry an is prefix (isFirstDetail, isFirstTask, isFirstInto), and
     * the earlier ones (firstMoments, firstPublish, firstComment) do not. Each getter must repeat
     * its own setter's exact literal.
     */
    public static void setIsFirstDetail(Context context, boolean isFirstDetail) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isFirstDetail", isFirstDetail);
            editor.commit();
        }
    }
    /**
     * Defaults to true until false has been committed under isFirstDetail.
     */
    public static boolean getIsFirstDetail(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("isFirstDetail", true);
        }
    }
    /**
     * Stores the flag under isFirstTask.
     */
    public static void setIsFirstTask(Context context, boolean isFirstTask) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isFirstTask", isFirstTask);
            editor.commit();
        }
    }
    /**
     * Defaults to true when isFirstTask has never been written.
     */
    public static boolean getIsFirstTask(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("isFirstTask", true);
        }
    }
    /**
     * Stores the flag under isFirstInto, committed synchronously like every setter here.
     */
    public static void setIsFirstInto(Context context, boolean isFirstInto) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isFirstInto", isFirstInto);
            editor.commit();
        }
    }
    /**
     * Defaults to true, so it reads true on a device where setIsFirstInto has never run.
     */
    public static boolean getIsFirstInto(Context context) {
        synchronized (mLock_Main_Setting) {
            SharedPreferences prefs = context.getSharedPreferences(
                    CommonSettingProvider.MAIN_SETTING,
                    Context.MODE_MULTI_PROCESS);
            return prefs.getBoolean("isFirstInto", true);
        }
    }
}
