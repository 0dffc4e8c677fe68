package com.zalronia.phpviewer;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_translate_bottom = 2130771980;
        public static final int splash_logo_anim = 2130772013;

        private anim() {
        }
    }

    public static final class color {
        public static final int bg_color = 2131034145;
        public static final int bg_color_main = 2131034146;
        public static final int black = 2131034147;
        public static final int color_black_light = 2131034166;
        public static final int color_blue_gray = 2131034167;
        public static final int color_editor = 2131034168;
        public static final int editor_line_color = 2131034224;
        public static final int editor_text_color = 2131034225;
        public static final int gray_color = 2131034230;
        public static final int matching_highlight_color = 2131034671;
        public static final int purple_200 = 2131034905;
        public static final int purple_300 = 2131034906;
        public static final int purple_500 = 2131034907;
        public static final int purple_700 = 2131034908;
        public static final int teal_200 = 2131034921;
        public static final int teal_500 = 2131034922;
        public static final int teal_700 = 2131034923;
        public static final int text_color = 2131034924;
        public static final int transparent = 2131034927;
        public static final int white = 2131034928;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_alert_dialog = 2131165309;
        public static final int bg_bottom_sheet = 2131165310;
        public static final int bg_btn_main_left = 2131165311;
        public static final int bg_button = 2131165312;
        public static final int bg_close = 2131165313;
        public static final int bg_code_file = 2131165314;
        public static final int bg_delete = 2131165315;
        public static final int bg_dialog_inset = 2131165316;
        public static final int bg_edittext = 2131165317;
        public static final int bg_icon = 2131165318;
        public static final int bg_label = 2131165319;
        public static final int bg_main_screen = 2131165320;
        public static final int bg_page_up_down = 2131165321;
        public static final int bg_pdf_left = 2131165322;
        public static final int bg_pdf_right = 2131165323;
        public static final int bg_pdf_row = 2131165324;
        public static final int bg_setting = 2131165325;
        public static final int bg_setting_icon = 2131165326;
        public static final int bg_splash_screen = 2131165327;
        public static final int bg_table_option = 2131165328;
        public static final int ic_arrow_down = 2131165369;
        public static final int ic_arrow_up = 2131165370;
        public static final int ic_close = 2131165380;
        public static final int ic_code = 2131165381;
        public static final int ic_delete = 2131165382;
        public static final int ic_done = 2131165384;
        public static final int ic_edit = 2131165385;
        public static final int ic_file_edit = 2131165387;
        public static final int ic_font = 2131165389;
        public static final int ic_go_to_line = 2131165390;
        public static final int ic_header = 2131165391;
        public static final int ic_launcher_background = 2131165393;
        public static final int ic_launcher_foreground = 2131165394;
        public static final int ic_paste = 2131165403;
        public static final int ic_pdf = 2131165404;
        public static final int ic_printer = 2131165405;
        public static final int ic_recently = 2131165407;
        public static final int ic_redo = 2131165408;
        public static final int ic_replace = 2131165409;
        public static final int ic_save = 2131165410;
        public static final int ic_search = 2131165411;
        public static final int ic_setting = 2131165413;
        public static final int ic_share = 2131165414;
        public static final int ic_share_file = 2131165415;
        public static final int ic_theme = 2131165416;
        public static final int ic_undo = 2131165417;

        private drawable() {
        }
    }

    public static final class font {
        public static final int oxygen_bold = 2131230720;
        public static final int oxygen_bold_font = 2131230721;
        public static final int oxygen_regular = 2131230722;
        public static final int oxygen_regular_font = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static final int btnCancel = 2131296368;
        public static final int btnGo = 2131296369;
        public static final int btnPickPDFFile = 2131296370;
        public static final int btnSearch = 2131296371;
        public static final int btnSubmit = 2131296372;
        public static final int cardView = 2131296377;
        public static final int editText = 2131296448;
        public static final int editTextLineNum = 2131296449;
        public static final int etFileName = 2131296459;
        public static final int etSearch = 2131296460;
        public static final int fabPrinter = 2131296464;
        public static final int imgDelete = 2131296509;
        public static final int imgFile = 2131296510;
        public static final int imgFileIcon = 2131296511;
        public static final int imgHeader = 2131296512;
        public static final int imgLogo = 2131296513;
        public static final int imgSaveCode = 2131296514;
        public static final int imgShare = 2131296515;
        public static final int imgTableOptionIcon = 2131296516;
        public static final int layoutAdContainer = 2131296529;
        public static final int layoutCodeEditor = 2131296530;
        public static final int layoutDelete = 2131296531;
        public static final int layoutDeleteFile = 2131296532;
        public static final int layoutEditedFiles = 2131296533;
        public static final int layoutIcon = 2131296534;
        public static final int layoutNoEditedFile = 2131296535;
        public static final int layoutPdfFiles = 2131296536;
        public static final int layoutSettings = 2131296841;
        public static final int layoutShareDelete = 2131296537;
        public static final int layoutShareFile = 2131296538;
        public static final int lineSeparator = 2131296545;
        public static final int navConvertToPdf = 2131296611;
        public static final int navShareFile = 2131296612;
        public static final int pdfView = 2131296666;
        public static final int progressBar = 2131296678;
        public static final int radioDarcula = 2131296682;
        public static final int radioGroup = 2131296683;
        public static final int radioLadiesNight = 2131296684;
        public static final int radioMonokai = 2131296685;
        public static final int radioObsidian = 2131296686;
        public static final int radioTomorrowNight = 2131296687;
        public static final int radioVisualStudio2013 = 2131296688;
        public static final int recyclerView = 2131296691;
        public static final int recyclerViewPDFFile = 2131296692;
        public static final int scrollView = 2131296711;
        public static final int switchLineNum = 2131296767;
        public static final int switchPinchToZoom = 2131296768;
        public static final int switchWrapLine = 2131296769;
        public static final int toolbar = 2131296805;
        public static final int tvConvertedPdf = 2131296820;
        public static final int tvDialogMessage = 2131296821;
        public static final int tvDialogTitle = 2131296822;
        public static final int tvEditor = 2131296823;
        public static final int tvFileDate = 2131296824;
        public static final int tvFileDetail = 2131296825;
        public static final int tvFileName = 2131296826;
        public static final int tvFileSize = 2131296827;
        public static final int tvHeaderTitle = 2131296828;
        public static final int tvHeading = 2131296829;
        public static final int tvLineNumDes = 2131296830;
        public static final int tvLineNumTitle = 2131296831;
        public static final int tvNoRecentCSVFile = 2131296832;
        public static final int tvPdfFileTitle = 2131296833;
        public static final int tvSuggestion = 2131296834;
        public static final int tvTableOptionName = 2131296835;
        public static final int tvToolBarTitle = 2131296836;
        public static final int tvWrapLine = 2131296837;
        public static final int tvWrapLineDes = 2131296838;
        public static final int tvZoomDes = 2131296839;
        public static final int tvZoomTitle = 2131296840;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_code_viewer = 2131492892;
        public static final int activity_converted_pdf_file = 2131492893;
        public static final int activity_edited_code_file = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_pdf_viewer = 2131492896;
        public static final int activity_setting = 2131492897;
        public static final int activity_splash_screen = 2131492898;
        public static final int fragment_theme_dialog = 2131492919;
        public static final int item_suggestion = 2131492924;
        public static final int layout_alert_dialog = 2131492925;
        public static final int layout_code_file_row = 2131492926;
        public static final int layout_filename_dialog = 2131492928;
        public static final int layout_full_screen_loading = 2131492929;
        public static final int layout_go_to_number_dialog = 2131492930;
        public static final int layout_pdf_file_row = 2131492931;
        public static final int layout_search_dialog = 2131492932;
        public static final int layout_table_option = 2131492933;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_code_viewer = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_app_id = 2131820571;
        public static final int app_name = 2131820573;
        public static final int banner_ad = 2131820575;
        public static final int interstitial_ad = 2131820629;
        public static final int str_15 = 2131820777;
        public static final int str__btn_pdf_des = 2131820778;
        public static final int str__editor_settting = 2131820779;
        public static final int str_all_edited_code_files = 2131820780;
        public static final int str_app_setting = 2131820781;
        public static final int str_apply = 2131820782;
        public static final int str_auto_indentation = 2131820783;
        public static final int str_auto_indentation_des = 2131820784;
        public static final int str_auto_suggestion = 2131820785;
        public static final int str_cancel = 2131820786;
        public static final int str_change_font_size = 2131820787;
        public static final int str_choose_editor_language = 2131820788;
        public static final int str_code_completion = 2131820789;
        public static final int str_code_completion_des = 2131820790;
        public static final int str_code_des_splashscreen = 2131820791;
        public static final int str_convert_to_pdf = 2131820792;
        public static final int str_converted_pdf_des = 2131820793;
        public static final int str_converted_pdf_files = 2131820794;
        public static final int str_converting_code_pdf = 2131820795;
        public static final int str_created_by_lng = 2131820796;
        public static final int str_darcula = 2131820797;
        public static final int str_delete_file_msg = 2131820798;
        public static final int str_delete_file_success_msg = 2131820799;
        public static final int str_delete_file_title = 2131820800;
        public static final int str_dismiss = 2131820801;
        public static final int str_edit = 2131820802;
        public static final int str_edit_code = 2131820803;
        public static final int str_edit_done = 2131820804;
        public static final int str_edited_files = 2131820805;
        public static final int str_editor = 2131820806;
        public static final int str_editor_font_size = 2131820807;
        public static final int str_editor_setting = 2131820808;
        public static final int str_editor_theme = 2131820809;
        public static final int str_enable_disable_to_pinch_to_zoom = 2131820810;
        public static final int str_enable_disable_wrap_line = 2131820811;
        public static final int str_enter_a_line_number = 2131820812;
        public static final int str_enter_file_name = 2131820813;
        public static final int str_enter_text_to_search = 2131820814;
        public static final int str_file_detail = 2131820815;
        public static final int str_filename_here = 2131820816;
        public static final int str_find = 2131820817;
        public static final int str_find_and_replace = 2131820818;
        public static final int str_font = 2131820819;
        public static final int str_get_c_code_des = 2131820820;
        public static final int str_get_code = 2131820821;
        public static final int str_go = 2131820822;
        public static final int str_go_to_a_line_number = 2131820823;
        public static final int str_history = 2131820824;
        public static final int str_ladies_night = 2131820825;
        public static final int str_line_num_des = 2131820826;
        public static final int str_line_number = 2131820827;
        public static final int str_monokai = 2131820828;
        public static final int str_next = 2131820829;
        public static final int str_no_edited_files = 2131820830;
        public static final int str_no_internet_connection = 2131820831;
        public static final int str_no_pdf_exist = 2131820832;
        public static final int str_no_recent_file_exist = 2131820833;
        public static final int str_obsidian = 2131820834;
        public static final int str_open = 2131820835;
        public static final int str_pair_completion = 2131820836;
        public static final int str_paste_copied_url = 2131820837;
        public static final int str_php = 2131820838;
        public static final int str_php_viewer_and_editor = 2131820839;
        public static final int str_pick_code_file = 2131820840;
        public static final int str_pick_pdf_file = 2131820841;
        public static final int str_pinch_to_zoom = 2131820842;
        public static final int str_pinch_zoom = 2131820843;
        public static final int str_pinch_zoom_des = 2131820844;
        public static final int str_please_wait = 2131820845;
        public static final int str_preview = 2131820846;
        public static final int str_previous = 2131820847;
        public static final int str_print = 2131820848;
        public static final int str_python_viewer_and_editor = 2131820849;
        public static final int str_rate_us = 2131820850;
        public static final int str_recently_file_des = 2131820851;
        public static final int str_recently_view_file = 2131820852;
        public static final int str_replace = 2131820853;
        public static final int str_save = 2131820854;
        public static final int str_search = 2131820855;
        public static final int str_select_an_option = 2131820856;
        public static final int str_select_theme_for_editor = 2131820857;
        public static final int str_set_auto_pair_completion = 2131820858;
        public static final int str_settings = 2131820859;
        public static final int str_share = 2131820860;
        public static final int str_share_file = 2131820861;
        public static final int str_share_file_via = 2131820862;
        public static final int str_show_auto_keywords_suggestion = 2131820863;
        public static final int str_submit = 2131820864;
        public static final int str_theme = 2131820865;
        public static final int str_to_pdf = 2131820866;
        public static final int str_tomorrow_night = 2131820867;
        public static final int str_url_here = 2131820868;
        public static final int str_view_code_file = 2131820869;
        public static final int str_visual_studio_2013 = 2131820870;
        public static final int str_word_wrap = 2131820871;
        public static final int str_word_wrap_des = 2131820872;
        public static final int str_wrap_line = 2131820873;

        private string() {
        }
    }

    public static final class style {
        public static final int BottomSheetStyle = 2131886367;
        public static final int Model = 2131886402;
        public static final int Theme_PhpViewer = 2131886723;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132017153;

        private xml() {
        }
    }
}
