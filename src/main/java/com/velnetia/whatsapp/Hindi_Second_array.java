/*
 * Pairs a row id with a message string in a mutable holder. A static list of such holders is
 * shared by every instance through its static accessors.
 */
package com.velnetia.whatsapp;

import java.util.ArrayList;

public class Hindi_Second_array {

	int row_id;
	String msgs;
	/**
	 * One list for the whole class; it is null until setArr2list is called.
	 */
	static ArrayList<Hindi_Second_array> arr2list;

	public int getRow_id() {
		return row_id;
	}

	public void setRow_id(int row_id) {
		this.row_id = row_id;
	}

	public String getMsgs() {
		return msgs;
	}

	public void setMsgs(String msgs) {
		this.msgs = msgs;
	}

	public static ArrayList<Hindi_Second_array> getArr2list() {
		return arr2list;
	}

	public static void setArr2list(ArrayList<Hindi_Second_array> arr2list) {
		Hindi_Second_array.arr2list = arr2list;
	}
	
	
}
