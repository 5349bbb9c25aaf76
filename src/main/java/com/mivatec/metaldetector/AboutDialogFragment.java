/*
 * Builds an alert dialog around the inflated about layout and, when OK is tapped, passes itself to
 * the hosting activity's listener. onAttach must run before any click, since it is what sets that
 * listener.
 */
package com.mivatec.metaldetector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows the app's about text with an OK button; the button reports to the hosting activity
 * through NoticeDialogListener.
 */
public class AboutDialogFragment extends DialogFragment
{
	public interface NoticeDialogListener
	{
		public void onDialogPositiveClick(DialogFragment dialog);

		public void onDialogNegativeClick(DialogFragment dialog);

		public void onDialogNeutralClick(DialogFragment dialog);
	}

	NoticeDialogListener mListener;

	public static AboutDialogFragment newInstance(int num)
	{
		AboutDialogFragment f = new AboutDialogFragment();
		Bundle args = new Bundle();
		args.putInt("num", num);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException if the hosting activity does not implement
		// NoticeDialogListener, so every activity that shows this dialog must implement it.
		mListener = (NoticeDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_about, null));
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// Only a positive button is added, so the negative and neutral callbacks are never
				// reached from this dialog.
				mListener.onDialogPositiveClick(AboutDialogFragment.this);
			}
		});
		return builder.create();
	}
}
