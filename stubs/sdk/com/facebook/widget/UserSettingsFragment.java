// Sustituto del SDK de Facebook (com.facebook.widget): aquí no hay servicio de inicio de sesión.
// El fragmento de ajustes del usuario solo dice que nadie ha iniciado sesión.
package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UserSettingsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView texto = new TextView(getActivity());
		texto.setText("No has iniciado sesión en Facebook");
		return texto;
	}
}
