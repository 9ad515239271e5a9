// Stand-in for the game's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11772_ = new SoundEvent("f_11772_");
    public static final SoundEvent f_11859_ = new SoundEvent("f_11859_");
    public static final SoundEvent f_11928_ = new SoundEvent("f_11928_");
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
    public static final SoundEvent f_12500_ = new SoundEvent("f_12500_");
    public static final SoundEvent f_215670_ = new SoundEvent("f_215670_");
}
