/*
 * Only inflates the preferencias layout; the activity adds no handling of its own.
 */
package com.lanbevel.componentes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanbevel.android.R;

public class Preferencias extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferencias);
		
	}
}
