/*
 * Application class that sets up crash reporting and a fixed table of delivery categories at
 * startup. It also holds process-wide static state for other classes: the last GPS and network
 * fixes and the loaded invoice list. Its static helpers read device identity and version details
 * and check connectivity. They can also switch mobile data by reflection when the AutoNetwork
 * preference allows, and send a registration request built from stored preferences through
 * RegistrationClient.
 */
package com.alrotia.deltrack.engine;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alrotia.deltrack.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA crash reports carry these fields and are offered to the user through a dialog with the
 * given icon, title and text.
 */
@ReportsCrashes(
		customReportContent = {
				ReportField.SHARED_PREFERENCES,
				ReportField.APP_VERSION_CODE,
				ReportField.APP_VERSION_NAME,
		        ReportField.ANDROID_VERSION,
		        ReportField.PHONE_MODEL,
		        ReportField.STACK_TRACE,
		        ReportField.LOGCAT,
		        ReportField.DISPLAY,
		        ReportField.ENVIRONMENT,
		        ReportField.AVAILABLE_MEM_SIZE
		},
		formKey = "",
		mailTo = "crash-reports@mail.example",
		mode = ReportingInteractionMode.DIALOG,
        resDialogIcon = R.drawable.error_light,
        resDialogText = R.string.crash_dialog_text,
        resDialogTitle = R.string.crash_dialog_title
        )

@SuppressLint("UseSparseArrays") 
public class App extends Application {

	// Read only in onCreate, so it must be set before the Application is created to skip
	// ACRA.init.
	public static boolean acraDisabled = false;
	public static Location lastGpsLocation;
	public static Location lastNetworkLocation;
	public static Integer geoPrompt;
	// InvoiceLoadTask replaces this list after a successful load; NoInvoicesClickListener clears
	// it when the server has nothing left to deliver.
	public static List invoices = new ArrayList();
	public static String preferredProvider;
	// Keys must run from 0 to size-1 without gaps, because getCategoryNames looks entries up by
	// position.
	public static Map<Integer, String[]> categories = new HashMap<Integer, String[]>(); // index -> {categoryId, categoryName}

	@Override
	public void onCreate() {
		super.onCreate();
		if(!acraDisabled) ACRA.init(this);
		initCategories();
	}

	// Positions map to a server category id and a display name, with ids one ahead of positions.
	// For example, position 2 holds id "3" and the name "Slip". put replaces keys 0 to 12, so a
	// repeated call adds no duplicates.
	private void initCategories() {
		categories.put(0, new String[]{"1", "Cash"});
		categories.put(1, new String[]{"2", "Cheque"});
		categories.put(2, new String[]{"3", "Slip"});
		categories.put(3, new String[]{"4", "Cash with Return"});
		categories.put(4, new String[]{"5", "Cheque with Return"});
		categories.put(5, new String[]{"6", "Slip with Return"});
		categories.put(6, new String[]{"7", "Cash with Slip"});
		categories.put(7, new String[]{"8", "Cheque with Slip"});
		categories.put(8, new String[]{"9", "Return"});
		categories.put(9, new String[]{"10", "Return(Customer Rejected)"});
		categories.put(10, new String[]{"11", "Return(Shop Closed)"});
		categories.put(11, new String[]{"12", "Delivered to Neighbor"});
		categories.put(12, new String[]{"13", "Not delivered"});
	}
	
	// Returns the names in key order, here thirteen entries starting "Cash", "Cheque". A missing
	// key makes get return null and the array access throw NullPointerException.
	public static String[] getCategoryNames() {
		String[] categoryNames = new String[App.categories.size()];
		for(int i=0; i<App.categories.size(); i++) {
			categoryNames[i] = App.categories.get(i)[1];
		}
		return categoryNames;
	}

    //<editor-fold desc="-- Get/Set MobileData State --">
	public static boolean isMobileDataEnabled(Context context) {
		ConnectivityManager dataManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Method dataMtd = null;
		boolean mobileDataEnabled = false;
		try {
			// Calls the hidden getMobileDataEnabled method by reflection on the runtime
			// ConnectivityManager class. Any failure, such as the method not existing, is printed
			// and reported as false.
			dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
			dataMtd.setAccessible(true);
			mobileDataEnabled = (Boolean)dataMtd.invoke(dataManager);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return mobileDataEnabled;
	}
	
	public static void setMobileDataEnabled(Context context, boolean enabled) {
        Log.e("setMobileDataEnabled", "enabled = "+enabled);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Parsed outside the try block, so a non-numeric stored delay throws NumberFormatException
        // to the caller. The default "5" means five seconds.
        int delay = Integer.parseInt(prefs.getString("AutoNetworkDelay", "5"));
        // Acts only when the "AutoNetwork" preference is on and the current state differs from the
        // requested one, so asking for the state already in place does nothing.
        if(prefs.getBoolean("AutoNetwork", false) && App.isMobileDataEnabled(context) != enabled) {
            try {

                    Log.e("setMobileDataEnabled", "enabled = "+enabled);
                    ConnectivityManager dataManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Reaches the internal mService object inside ConnectivityManager and invokes
                    // its setMobileDataEnabled(boolean) by reflection. Any reflection or
                    // permission failure is only logged.
                    Field field = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
                    field.setAccessible(true);
                    final Object conectivityManager = field.get(dataManager);
                    final Class conmanClass = Class.forName(conectivityManager.getClass().getName());
                    final Method iConnectivityManager_setMobileDataEnabledMethod = conmanClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                    iConnectivityManager_setMobileDataEnabledMethod.setAccessible(true);
                    iConnectivityManager_setMobileDataEnabledMethod.invoke(conectivityManager, enabled);
                    // After enabling, blocks the calling thread for delay seconds, for example 5
                    // gives 5000 ms. Disabling returns at once.
                    if(enabled) Thread.sleep(delay*1000);
                    Log.e("setMobileDataEnabled", enabled?" enabled!": "disabled!");
                } catch (Exception ex) {
                   Log.e("setMobileDataEnabled", ex.toString());
                 }
		}
	}
	//</editor-fold>
	
	public static String getDeviceId(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the telephony device id when present. Otherwise it falls back to the
        // Settings.Secure ANDROID_ID value prefixed with "ANDROID_ID : ", so the two sources stay
        // distinguishable.
        return (tManager.getDeviceId()!=null) ? tManager.getDeviceId(): "ANDROID_ID : "+ Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

	// Returns the package's versionName, or an empty string if the package lookup fails.
	public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
        return appVersion;
	}

	// Joins version, device id, model, SDK level and display metrics, each followed by "~". An
	// empty sixth field follows, so the result always ends in "~~".
	public static String getDeviceInfo(Context context) {
		return new StringBuilder()
		.append(getAppVersion(context))
		.append("~").append(getDeviceId(context))
		.append("~").append(getDeviceModel())
		.append("~").append(getSdkVersion())
		.append("~").append(context.getResources().getDisplayMetrics())
        .append("~").append("")
		.append("~").toString();
	}
	
	public static String getDeviceModel() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    // startsWith is case-sensitive. Manufacturer "abc" with model "abc Z1" gives "Abc Z1", and
	    // model "Z1" also gives "Abc Z1". Manufacturer "ABC" with model "abc Z1" gives "ABC abc
	    // Z1".
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + " " + model;
	    }
	}	
	// Upper-cases only the first character. Null or empty input gives "", and a string already
	// starting upper-case comes back unchanged.
	private static String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	} 
	
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	// Sends five values in the order of RegistrationClient's property names: the fixed service id,
	// firm code, device id, user name and firm password. Each preference defaults to "erR" when
	// unset. Returns the service response or "serverError".
	public static String register(Context context) {
		String result="";
		RegistrationClient client = new RegistrationClient();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String ServiceId = "DT001";
	    String CustID = prefs.getString("FirmCode", "erR");//Fetch Firmname from shared preference
	    String MacId = getDeviceId(context);
	    String Username = prefs.getString("UserName", "erR");//Fetch username from shared preference
	    String password = prefs.getString("FirmPwd", "erR");//Fetch Password from shared preference
	    result = client.authenticate(new String[]{ServiceId,CustID,MacId,Username,password});//calls web service
		return result;
	}

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True whenever an active network exists, without checking whether it is connected.
        return ni!=null;
    }
}
