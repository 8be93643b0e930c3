/*
 * Holds app-wide mutable static state shared between screens: ad unit ids, endpoint strings, and
 * the status and favourite lists that adapters publish and English_last reads.
 */
package com.velnetia.whatsapp;

import java.util.ArrayList;

public class Constant {

	public static String app_name = "Best WhatsApp Status";
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	public static String ad_main = "http://developer.example/app/get_app_ad_gift.php";
	public static String ad_list = "http://developer.example/app/get_app_ad_list.php";
	public static String ad_list2 = "http://developer.example/app2/get_app2_ad_list.php";
	public static String acc_name;
	public static int start;
	public static int start1;
	public static String[] status_array;
	public static ArrayList<String> status_list;
	public static ArrayList<String> status_list_copy;
	public static ArrayList<String> fav;
	
	/**
	 * Replaced whenever a second-level list adapter is built; English_last indexes it by page and
	 * reads it from every button.
	 */
	public static String statuses[];
	/**
	 * Written by fav_adapter, and rebuilt from the fav table in English_last.onCreate; whichever
	 * ran last is used.
	 */
	public static String favo[];
}
