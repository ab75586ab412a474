/*
 * Holds titled groups of name and title entries plus error and message strings, all as public
 * fields.
 */
package com.norvonia.togo.bean;

import java.util.ArrayList;

@Deprecated
public class ScreenBean {
	
	public ArrayList<ScreenData> data;
	public String error;
	public String message;
	
	
	public class ScreenData{
		
		public String title;
		public ArrayList<Content> contents;
		
	}
	
	public class Content{
	
		public String name;
		public String title;
	}

}
