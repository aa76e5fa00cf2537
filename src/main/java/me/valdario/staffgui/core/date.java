/*
 * Formats the current time with the SimpleDateFormat pattern in GUI.time_format, rereading that
 * pattern on each call.
 */
package me.valdario.staffgui.core;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.valdario.staffgui.config.getter;

import org.bukkit.event.Listener;

public class date implements Listener {

	private transient getter ge = new getter();
	
	public String getDate(){
		return new SimpleDateFormat(ge.getGUI("GUI.time_format")).format(new Date());
	}
	
	
}
