/*
 * Shows a dialog with the given message and an OK button that just closes it.
 */
package com.example.Utility;

import android.app.AlertDialog;
import android.content.Context;

public class Utils {

	public static void showAlertDialog(String message, Context context) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
