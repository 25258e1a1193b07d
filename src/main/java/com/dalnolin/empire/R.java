package com.dalnolin.empire;

public final class R {
    private R(){}

    public final static class string{
        private string(){}

        public static int app_name = 0x7f130022;
        public static int game_view_content_description = 0x7f130126;


    }

    public final static class mipmap{
        private mipmap(){}

        public static int app_icon = 0x7f100001;
        public static int app_icon_round = 0x7f100002;


    }

}
