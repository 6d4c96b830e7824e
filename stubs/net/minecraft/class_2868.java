// Stand-in for Minecraft's UpdateSelectedSlotC2SPacket: tells the server the selected hotbar slot.
package net.minecraft;

public record class_2868(int slot) {
}
