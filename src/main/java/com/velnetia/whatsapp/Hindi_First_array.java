/*
 * Holds one category row, its id and name, and statically the whole category list, which
 * MainActivity stores after reading the category table so other code can reach it without a
 * database query.
 */
package com.velnetia.whatsapp;

import java.util.ArrayList;

public class Hindi_First_array {

	int cat_id;
	String cat_name;
	/**
	 * The categories, shared by all screens. The setter stores the given list reference as is.
	 */
	static ArrayList<Hindi_First_array> arrlist;

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public static ArrayList<Hindi_First_array> getArrlist() {
		return arrlist;
	}

	public static void setArrlist(ArrayList<Hindi_First_array> arrlist) {
		Hindi_First_array.arrlist = arrlist;
	}


}
