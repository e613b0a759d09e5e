package me.F_o_F_1092.PluginManager;

public class Math {
	
	/**
	 * True exactly when Integer.parseInt accepts the text.
	 */
	public static boolean isNumber(String string){
		try{
			Integer.parseInt(string);
			return true;
		}
		catch(NumberFormatException e){
			return false;
		}
	}
}
