package me.F_o_F_1092.PluginManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Knows the running version and the newest published one, read once from an address that holds
 * it as one line of text.
 */
public class UpdateListener {
	static String updateStringVersion;
	static String newestVersion;
	
	public static void initializeUpdateListener(String version, String address){
		updateStringVersion = version;
		newestVersion = null;
		try{
			URLConnection connection = new URL(address).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))){
				newestVersion = reader.readLine();
			}
		}
		catch(IOException e){
		}
	}
	
	public static String getUpdateStringVersion(){
		return updateStringVersion;
	}
	
	public static double getUpdateDoubleVersion(){
		return Double.parseDouble(updateStringVersion);
	}
	
	/**
	 * False when the newest version is not higher, or could not be read.
	 */
	public static boolean isAnewUpdateAvailable(){
		try{
			return Double.parseDouble(newestVersion.trim()) > getUpdateDoubleVersion();
		}
		catch(NullPointerException | NumberFormatException e){
			return false;
		}
	}
}
