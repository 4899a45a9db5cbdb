/*
 * Lazily created singleton that holds formatted date and time text in public fields. A caller runs
 * updateTexts with two format patterns, then reads dateText and timeText.
 */
package app.selravio.launcher.theme.lib.datetime;

import app.selravio.launcher.theme.lib.util.DateFormatter;

import java.util.Calendar;

public class DateText {

    private static DateText instance;

    public String hourText;
    public String minuteText;
    public String secondText;
    public String dateText;
    public String amText;
    public String pmText;
    public String timeText;

    public static DateText getInstance(){
        // The second null check runs under the class lock, so two racing first calls still create
        // one object.
        if(instance == null){
            synchronized (DateText.class){
                if(instance == null){
                    instance = new DateText();
                }
            }
        }
        return instance;
    }

    private DateText(){
    }

    public final void updateTexts(String dateFormat, String timeFormat) {
        // One Calendar read gives both strings the same instant, so date and time cannot disagree
        // across a midnight boundary.
        Calendar now = Calendar.getInstance();
        dateText = DateFormatter.formatDate(now.getTimeInMillis(), dateFormat);
        timeText = DateFormatter.formatDate(now.getTimeInMillis(), timeFormat);
    }
}
