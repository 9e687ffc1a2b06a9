/*
 * Maps array resource names to int identifiers with type byte 0x03 in package 0x7f, for lookup of
 * string or other arrays through the Android resource API.
 */
package com.velvara.visitormodule;

public final class R$array {
    public static final int assume_strong_biometrics_models = 0x7f030000;
    public static final int crypto_fingerprint_fallback_prefixes = 0x7f030001;
    public static final int crypto_fingerprint_fallback_vendors = 0x7f030002;
    public static final int delay_showing_prompt_models = 0x7f030003;
    public static final int face_id_type = 0x7f030004;
    public static final int hide_fingerprint_instantly_prefixes = 0x7f030005;
    public static final int intelligent_array_age = 0x7f030006;
    public static final int intelligent_array_gender = 0x7f030007;
    public static final int intelligent_capture_detail = 0x7f030008;
    public static final int str_array_beard = 0x7f030009;
    public static final int str_array_glasses = 0x7f03000a;
    public static final int str_array_mask = 0x7f03000b;

    /**
     * The private constructor prevents instances, leaving only the static constants usable.
     */
    private R$array() {}
}
