/*
 * Chooses a drawable for a section name by matching the exact text against a fixed list. Any name
 * it does not know falls back to R.drawable.ic_new. Each name is logged first, which shows which
 * names fall through to the default.
 */
package www.keymakers.co.mansourcollege.utils;

import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;

/**
 * This class is used to return the resource image id from
 * its name stored in the server as a String
 */

public class IconsConverter {
    public static int getIcon(String section) {
        KeyMakersApp.log("Section: "+section);
        // Matching is exact and case-sensitive, so any change in spelling, spacing or letter form
        // on the server selects the default icon. A null name throws NullPointerException from the
        // string switch.
        switch (section) {
            case "اكاديميات دولية":

                return R.drawable.ic_main_academic;
            case "اقسام الكلية":
                return R.drawable.ic_main_divs;
            case "مراكز تدريبية":
                return R.drawable.ic_main_training;
            case "النشاطات الطلابية":
                return R.drawable.ic_main_active;
            case "مؤتمرات و ندوات":
                return R.drawable.ic_main_confs;
            case "أنجازات وجوائز":
                return R.drawable.ic_main_rewards;
            case "نبذة عن الكلية":
                return R.drawable.ic_main_bref;
            case "مراكز امتحانية":
                return R.drawable.ic_main_exams;
            case "الجداول الامتحانية":
                return R.drawable.ic_mainexam_timtetable;
            case "تبليغات":
                return R.drawable.ic_main_announcement;
            case "اخبار الكلية":
                return R.drawable.ic_main_news;
            case "قصص نجاح":
                return R.drawable.ic_main_stories;
            case "جداول المحاضرات":
                return R.drawable.ic_main_timetable;
            case "اتصل بنا":
                return R.drawable.ic_main_contact;
            case "البريد الجامعي":
                return R.drawable.ic_main_email;
            case "البوم صور":
                return R.drawable.ic_main_gallery;
            case "الموقع الجغرافي":
                return R.drawable.ic_main_location;
            case "صفحة الفيس بوك":
                return R.drawable.ic_main_facebook;
            case "موقع الكلية الالكتروني":
                return R.drawable.ic_main_web;
            case "بحث":
                return R.drawable.ic_main_search;
            case "logout":
                return R.drawable.ic_main_logout;

        }
        return R.drawable.ic_new;
    }
}
