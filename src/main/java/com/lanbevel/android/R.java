package com.lanbevel.android;

public final class R {
    public static final class attr {
        /**  Botones 
         */
        public static final int color = 0x7f010012;
        /**  The size of the fonts  
         */
        public static final int font_size = 0x7f010013;
        /**  The margin to insert around the text 
         */
        public static final int margin = 0x7f010014;
        /**  The padding to insert around the text 
         */
        public static final int padding = 0x7f010015;
        /** 
         FriendPickerFragment attributes
         */
        public static final int multi_select = 0x7f010007;
        /** 
         PlacePickerFragment attributes
     
         */
        public static final int radius_in_meters = 0x7f010008;
        public static final int results_limit = 0x7f010009;
        public static final int search_text = 0x7f01000a;
        public static final int show_search_box = 0x7f01000b;
        /** 
         LoginButton attributes
     
         */
        public static final int confirm_logout = 0x7f01000c;
        public static final int fetch_user_info = 0x7f01000d;
        public static final int login_text = 0x7f01000e;
        public static final int logout_text = 0x7f01000f;
        /** 
         ProfilePictureView attributes
         */
        public static final int preset_size = 0x7f010010;
        public static final int is_cropped = 0x7f010011;
        /** 
         PickerFragment attributes
     
         */
        public static final int show_pictures = 0x7f010000;
        public static final int extra_fields = 0x7f010001;
        public static final int show_title_bar = 0x7f010002;
        public static final int title_text = 0x7f010003;
        public static final int done_button_text = 0x7f010004;
        public static final int title_bar_background = 0x7f010005;
        public static final int done_button_background = 0x7f010006;
    }
    public static final class bool {
        /** 
     Google Analytics configuration values.
     */
        public static final int ga_autoActivityTracking=0x7f090000;
        public static final int ga_dryRun=0x7f090002;
        public static final int ga_reportUncaughtExceptions=0x7f090001;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f060000;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f060001;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f060002;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f060003;
        /**  The color of the text used with the LoginButton 
         */
        public static final int com_facebook_loginview_text_color=0x7f060004;
    }
    public static final class dimen {
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070000;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070001;
        public static final int com_facebook_loginview_padding_left=0x7f070002;
        public static final int com_facebook_loginview_padding_right=0x7f070003;
        public static final int com_facebook_loginview_padding_top=0x7f070004;
        public static final int com_facebook_loginview_padding_bottom=0x7f070005;
        /**  Dimensions of the normal LoginButton 
         */
        public static final int com_facebook_loginview_width=0x7f070006;
        public static final int com_facebook_loginview_height=0x7f070007;
        /**  Default text size for LoginButton 
         */
        public static final int com_facebook_loginview_text_size=0x7f070008;
        /**  Default sizes for ProfilePictureView presets 
         */
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f070009;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000a;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000b;
    }
    public static final class drawable {
        public static final int cargando=0x7f020000;
        public static final int com_facebook_button_check=0x7f020001;
        public static final int com_facebook_button_check_off=0x7f020002;
        public static final int com_facebook_button_check_on=0x7f020003;
        public static final int com_facebook_button_grey_focused=0x7f020004;
        public static final int com_facebook_button_grey_normal=0x7f020005;
        public static final int com_facebook_button_grey_pressed=0x7f020006;
        public static final int com_facebook_close=0x7f020007;
        public static final int com_facebook_icon=0x7f020008;
        public static final int com_facebook_list_divider=0x7f020009;
        public static final int com_facebook_list_section_header_background=0x7f02000a;
        public static final int com_facebook_loginbutton_blue=0x7f02000b;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02000c;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02000d;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02000e;
        public static final int com_facebook_loginbutton_silver=0x7f02000f;
        public static final int com_facebook_logo=0x7f020010;
        public static final int com_facebook_picker_item_background=0x7f020011;
        public static final int com_facebook_picker_list_focused=0x7f020012;
        public static final int com_facebook_picker_list_longpressed=0x7f020013;
        public static final int com_facebook_picker_list_pressed=0x7f020014;
        public static final int com_facebook_picker_list_selector=0x7f020015;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020016;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020017;
        public static final int com_facebook_picker_top_button=0x7f020018;
        public static final int com_facebook_place_default_icon=0x7f020019;
        public static final int com_facebook_profile_default_icon=0x7f02001a;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02001b;
        public static final int com_facebook_profile_picture_blank_square=0x7f02001c;
        public static final int com_facebook_top_background=0x7f02001d;
        public static final int com_facebook_top_button=0x7f02001e;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02001f;
        public static final int configurar=0x7f020020;
        public static final int correcto=0x7f020021;
        public static final int fallo=0x7f020022;
        public static final int fondo=0x7f020023;
        public static final int fondo_boton=0x7f020024;
        public static final int fondo_letra_panel=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int informacion=0x7f020027;
        public static final int jugar=0x7f020028;
        public static final int ranking=0x7f020029;
        public static final int rectangle=0x7f02002a;
        public static final int salir=0x7f02002b;
        public static final int tecla=0x7f02002c;
        public static final int tecla_pulsada=0x7f02002d;
        public static final int titulo=0x7f02002e;
    }
    public static final class id {
        public static final int BotonAtras=0x7f040043;
        public static final int BotonGuardarCambios=0x7f040025;
        public static final int BotonInstrucciones=0x7f04002d;
        public static final int BotonJugar=0x7f040029;
        public static final int BotonPreferencias=0x7f04002e;
        public static final int BotonRegistrar=0x7f040034;
        public static final int ButtonSalir=0x7f04002f;
        public static final int ButtonSiguiente=0x7f040044;
        public static final int ItemNivel=0x7f04004a;
        public static final int LinearLayout1=0x7f040026;
        public static final int Puntos=0x7f040045;
        public static final int RelativeLayout1=0x7f04003e;
        public static final int RelativeLayoutJugar=0x7f040028;
        public static final int TableLayout1=0x7f040035;
        public static final int TextInstrucciones2=0x7f040031;
        public static final int TextPosicion=0x7f040038;
        public static final int TextPosicionPuntos=0x7f04003c;
        public static final int TextPuntuacion=0x7f040037;
        public static final int TextPuntuacionPuntos=0x7f04003b;
        public static final int Titulo=0x7f040027;
        public static final int adView=0x7f040030;
        public static final int botonAbrirContacto=0x7f040032;
        public static final int botonEnviarContacto=0x7f04001c;
        public static final int buttonRanking=0x7f040046;
        public static final int buttonRankingIni=0x7f04002b;
        public static final int com_facebook_login_activity_progress_bar=0x7f040005;
        public static final int com_facebook_picker_activity_circle=0x7f040004;
        public static final int com_facebook_picker_checkbox=0x7f040007;
        public static final int com_facebook_picker_checkbox_stub=0x7f04000b;
        public static final int com_facebook_picker_divider=0x7f04000f;
        public static final int com_facebook_picker_done_button=0x7f04000e;
        public static final int com_facebook_picker_image=0x7f040008;
        public static final int com_facebook_picker_list_section_header=0x7f04000c;
        public static final int com_facebook_picker_list_view=0x7f040003;
        public static final int com_facebook_picker_profile_pic_stub=0x7f040009;
        public static final int com_facebook_picker_row_activity_circle=0x7f040006;
        public static final int com_facebook_picker_title=0x7f04000a;
        public static final int com_facebook_picker_title_bar=0x7f040011;
        public static final int com_facebook_picker_title_bar_stub=0x7f040010;
        public static final int com_facebook_picker_top_bar=0x7f04000d;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f040012;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f040017;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f040015;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f040016;
        public static final int contactoCorreo=0x7f04001a;
        public static final int contactoMensaje=0x7f04001b;
        public static final int contactoNombre=0x7f040019;
        public static final int do_not_show=0x7f04001e;
        public static final int editTextCambiar=0x7f040024;
        public static final int editTextRegistrar=0x7f040033;
        public static final int imageView=0x7f04003f;
        public static final int large=0x7f040002;
        public static final int linearLayout1=0x7f04002c;
        public static final int linearLayout2=0x7f04002a;
        public static final int menu_settings=0x7f040049;
        public static final int message=0x7f04001d;
        public static final int normal=0x7f040001;
        public static final int panel1=0x7f040041;
        public static final int picker_subtitle=0x7f040014;
        public static final int progressBar=0x7f040042;
        public static final int radioDificil=0x7f040022;
        public static final int radioDificultad=0x7f04001f;
        public static final int radioFacil=0x7f040020;
        public static final int radioMedia=0x7f040021;
        public static final int search_box=0x7f040013;
        public static final int small=0x7f040000;
        public static final int tableRow1=0x7f040036;
        public static final int tableRow2=0x7f04003a;
        public static final int teclado=0x7f040047;
        public static final int textCambioUser=0x7f040023;
        public static final int textDificultat=0x7f040039;
        public static final int textDificultatPuntos=0x7f04003d;
        public static final int textPregunta=0x7f040040;
        public static final int textView1=0x7f040018;
        public static final int userSettingsFragment=0x7f040048;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030000;
        public static final int com_facebook_login_activity_layout=0x7f030001;
        public static final int com_facebook_picker_activity_circle_row=0x7f030002;
        public static final int com_facebook_picker_checkbox=0x7f030003;
        public static final int com_facebook_picker_image=0x7f030004;
        public static final int com_facebook_picker_list_row=0x7f030005;
        public static final int com_facebook_picker_list_section_header=0x7f030006;
        public static final int com_facebook_picker_search_box=0x7f030007;
        public static final int com_facebook_picker_title_bar=0x7f030008;
        public static final int com_facebook_picker_title_bar_stub=0x7f030009;
        public static final int com_facebook_placepickerfragment=0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static final int com_facebook_usersettingsfragment=0x7f03000c;
        public static final int contacto=0x7f03000d;
        public static final int dialog=0x7f03000e;
        public static final int dificultad=0x7f03000f;
        public static final int inicio=0x7f030010;
        public static final int instrucciones=0x7f030011;
        public static final int login=0x7f030012;
        public static final int main=0x7f030013;
        public static final int preferencias=0x7f030014;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
        public static final int nivel=0x7f0a0001;
    }
    public static final class string {
        public static final int AcercaDe=0x7f050021;
        public static final int Atras=0x7f050029;
        public static final int CambiarNombre=0x7f05003f;
        public static final int Dificil=0x7f05002e;
        public static final int Dificultad=0x7f05002b;
        public static final int Facil=0x7f05002c;
        public static final int GuardarNombre=0x7f05003e;
        public static final int Hint=0x7f050031;
        public static final int Instrucciones=0x7f050022;
        public static final int Jugar=0x7f05001f;
        public static final int Medio=0x7f05002d;
        public static final int Pista=0x7f050025;
        public static final int Posicion=0x7f050024;
        public static final int Preferencias=0x7f050027;
        public static final int Preferencias_string=0x7f050028;
        public static final int Pregunta=0x7f050039;
        public static final int Puntos=0x7f050023;
        public static final int Puntuacion=0x7f05003d;
        public static final int Ranking=0x7f050037;
        public static final int Registrar=0x7f050020;
        public static final int Responder=0x7f050026;
        public static final int Salir=0x7f05002a;
        public static final int Siguiente=0x7f050036;
        /**  URL de comunicación con la api 
         */
        public static final int URL_API=0x7f05001b;
        public static final int URL_POSICION=0x7f05001a;
        public static final int ahora_no=0x7f050049;
        public static final int app_id=0x7f050035;
        public static final int app_name=0x7f05001c;
        public static final int banner=0x7f05001d;
        public static final int cargando=0x7f050044;
        public static final int com_facebook_choose_friends=0x7f05000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f050000;
        public static final int com_facebook_internet_permission_error_message=0x7f050013;
        public static final int com_facebook_internet_permission_error_title=0x7f050012;
        public static final int com_facebook_loading=0x7f050011;
        public static final int com_facebook_loginview_cancel_action=0x7f050006;
        public static final int com_facebook_loginview_log_in_button=0x7f050002;
        public static final int com_facebook_loginview_log_out_action=0x7f050005;
        public static final int com_facebook_loginview_log_out_button=0x7f050001;
        public static final int com_facebook_loginview_logged_in_as=0x7f050003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050004;
        public static final int com_facebook_logo_content_description=0x7f050007;
        public static final int com_facebook_nearby=0x7f050010;
        public static final int com_facebook_picker_done_button_text=0x7f05000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f05000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f05000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f05000d;
        public static final int com_facebook_requesterror_password_changed=0x7f050016;
        public static final int com_facebook_requesterror_permissions=0x7f050018;
        public static final int com_facebook_requesterror_reconnect=0x7f050017;
        public static final int com_facebook_requesterror_relogin=0x7f050015;
        public static final int com_facebook_requesterror_web_login=0x7f050014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f050008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f050009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f05000a;
        public static final int contacto=0x7f050032;
        public static final int correo=0x7f05003b;
        public static final int correo_no_valido=0x7f05004b;
        public static final int dialog_message=0x7f050050;
        public static final int enviando=0x7f050038;
        public static final int enviar_contacto=0x7f050033;
        public static final int error_no_conexion=0x7f050041;
        /**  Google Analytics 
         */
        public static final int ga_trackingId=0x7f050019;
        public static final int instrucciones=0x7f05004f;
        public static final int interstitial=0x7f05001e;
        public static final int login=0x7f050042;
        public static final int mensaje=0x7f05003c;
        public static final int mensaje_enviado=0x7f050043;
        public static final int menu_settings=0x7f050034;
        public static final int no_conexion=0x7f050040;
        public static final int no_google_play=0x7f05004a;
        public static final int no_mostrar_mas=0x7f050047;
        public static final int nombre=0x7f05003a;
        public static final int nombre_5_caracteres=0x7f050045;
        public static final int nombre_no_vacio=0x7f05004d;
        public static final int nombre_no_valido=0x7f050046;
        public static final int nuevo_nombre_es=0x7f05004e;
        public static final int si=0x7f050048;
        public static final int textFaceBook=0x7f05002f;
        public static final int textRegistrar=0x7f050030;
        public static final int usuario=0x7f05004c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080037;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f080038;
        public static final int BotonConfigurarSW600DP=0x7f080031;
        public static final int BotonInformacion=0x7f080026;
        public static final int BotonInformacionLDPI=0x7f08002b;
        public static final int BotonInformacionSW600DP=0x7f080030;
        public static final int BotonJugar=0x7f080028;
        public static final int BotonJugarLDPI=0x7f08002d;
        public static final int BotonJugarSW600DP=0x7f080034;
        public static final int BotonRankingIni=0x7f080027;
        public static final int BotonRankingIniLDPI=0x7f08002c;
        public static final int BotonRankingIniSW600DP=0x7f080033;
        public static final int BotonSalirSW600DP=0x7f080032;
        public static final int BotonTitulo=0x7f080029;
        public static final int BotonTituloLDPI=0x7f08002e;
        public static final int BotonTituloSW600DP=0x7f080035;
        public static final int TextColor=0x7f080039;
        public static final int centerLayout=0x7f08002a;
        public static final int centerLayoutLDPI=0x7f08002f;
        public static final int centerLayoutSW600DP=0x7f080036;
        public static final int com_facebook_loginview_default_style=0x7f080000;
        public static final int com_facebook_loginview_silver_style=0x7f080001;
        public static final int ldpiBotonAtras=0x7f080009;
        public static final int ldpiBotonSiguiente=0x7f08000a;
        public static final int ldpiMargenes=0x7f080003;
        public static final int ldpiMargenesBarra=0x7f080004;
        public static final int ldpiPanel=0x7f080006;
        public static final int ldpiPuntos=0x7f080008;
        public static final int ldpiTeclado=0x7f080007;
        public static final int ldpiTeclasPanel=0x7f080005;
        public static final int ldpiText=0x7f080002;
        public static final int sw320BotonAtras=0x7f080012;
        public static final int sw320BotonSiguiente=0x7f080013;
        public static final int sw320Puntos=0x7f080011;
        public static final int sw320TeclasPanel=0x7f08000e;
        public static final int sw320dpMargenes=0x7f08000b;
        public static final int sw320dpMargenesBarra=0x7f08000c;
        public static final int sw320dpPanel=0x7f08000f;
        public static final int sw320dpTeclado=0x7f080010;
        public static final int sw320dpText=0x7f08000d;
        public static final int sw600dpBotonAtras=0x7f08001b;
        public static final int sw600dpBotonSiguiente=0x7f08001c;
        public static final int sw600dpMargenes=0x7f080014;
        public static final int sw600dpMargenesBarra=0x7f080015;
        public static final int sw600dpPanel=0x7f080018;
        public static final int sw600dpPuntos=0x7f08001a;
        public static final int sw600dpTeclado=0x7f080019;
        public static final int sw600dpTeclasPanel=0x7f080017;
        public static final int sw600dpText=0x7f080016;
        public static final int sw700dpBotonAtras=0x7f080024;
        public static final int sw700dpBotonSiguiente=0x7f080025;
        public static final int sw700dpMargenes=0x7f08001d;
        public static final int sw700dpMargenesBarra=0x7f08001e;
        public static final int sw700dpPanel=0x7f080021;
        public static final int sw700dpPuntos=0x7f080023;
        public static final int sw700dpTeclado=0x7f080022;
        public static final int sw700dpTeclasPanel=0x7f080020;
        public static final int sw700dpText=0x7f08001f;
    }
    public static final class styleable {
        /** 
         Declare custom com_facebook_friend_picker_fragment attributes.
         */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** 
         Declare custom com_facebook_login_view attributes.
     
         */
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        /** 
         Declare custom com_facebook_picker_fragment attributes.
     
         */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** 
         Declare custom com_facebook_place_picker_fragment attributes.
     
         */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** 
         Declare custom com_facebook_profile_picture_view attributes.
     
         */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        /**  Botones 
         */
        public static final int com_trivialahorcado_android_Botones_botones_color = 0;
        public static final int com_trivialahorcado_android_Botones_botones_font_size = 1;
        public static final int com_trivialahorcado_android_Botones_botones_margin = 2;
        public static final int com_trivialahorcado_android_Botones_botones_padding = 3;
        public static final int[] com_trivialahorcado_android_Botones_botones = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
    }
}
