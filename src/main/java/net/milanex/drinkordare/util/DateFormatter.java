/*
 * Formats a Calendar's moment as text with a SimpleDateFormat built per call from the given
 * pattern.
 */
package net.milanex.drinkordare.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatter {

    public static String formatar(String formato, Calendar data) throws Exception 
    {
    	SimpleDateFormat sdf;
    	sdf = new SimpleDateFormat(formato);
    	
        return sdf.format(data.getTime());
    }

}
