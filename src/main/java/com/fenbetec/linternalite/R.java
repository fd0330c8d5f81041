package com.fenbetec.linternalite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int InnerRelativeLayout=0x7f080002;
        public static final int boton=0x7f080000;
        public static final int sboton=0x7f080001;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int back=0x7f050000;
        public static final int boff=0x7f050001;
        public static final int bon=0x7f050002;
        public static final int off=0x7f050003;
        public static final int on=0x7f050004;
        public static final int soff=0x7f050005;
        public static final int son=0x7f050006;
    }
    public static final class string {
        public static final int ad_unit_id=0x7f060001;
        public static final int app_name=0x7f060000;
    }
    public static final class xml {
        public static final int ecommerce_tracker=0x7f040000;
        public static final int global_tracker=0x7f040001;
    }
}
