// Stand-in of Minecraft's DamageType: the fields of a damage_type JSON file.
package net.minecraft.world.damagesource;

import com.google.gson.annotations.SerializedName;

public record DamageType(@SerializedName("message_id") String msgId, String scaling, float exhaustion) {
}
