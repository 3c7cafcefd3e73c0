package ly.img.android.pesdk.backend.adjustment;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int fragment_shader_layer = 2131623946;
        public static final int fragment_shader_sticker = 2131623952;
        public static final int fragment_shader_clarity;
        public static final int fragment_shader_sharpness;
        public static final int vertex_shader_particle = 2131623956;
        public static final int fragment_shader_adjust;
        public static final int vertex_shader_default;
        public static final int vertex_shader_layer = 2131623955;
        public static final int fragment_shader_default = 2131623941;

        static {
            fragment_shader_adjust = 2131623937;
            fragment_shader_clarity = 2131623940;
            fragment_shader_sharpness = 2131623951;
            vertex_shader_default = 2131623954;
        }

        private raw() {
        }
    }
}
