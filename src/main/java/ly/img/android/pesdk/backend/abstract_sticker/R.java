package ly.img.android.pesdk.backend.abstract_sticker;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int fragment_shader_layer = 2131623946;
        public static final int vertex_shader_particle = 2131623956;
        public static final int vertex_shader_layer;
        public static final int fragment_shader_default = 2131623941;
        public static final int vertex_shader_default = 2131623954;
        public static final int fragment_shader_sticker;

        static {
            fragment_shader_sticker = 2131623952;
            vertex_shader_layer = 2131623955;
        }

        private raw() {
        }
    }
}
