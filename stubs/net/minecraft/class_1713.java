// Stand-in for Minecraft's SlotActionType: SWAP, a screen slot with a hotbar slot.
package net.minecraft;

public enum class_1713 {
    field_7791
}
