// Stand-in, not the game
package net.minecraft.network;
import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(source); }
	public FriendlyByteBuf writeBlockPos(net.minecraft.core.BlockPos pos) { writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z()); return this; }
	public FriendlyByteBuf writeUtf(String text) { return writeUtf(text, 32767); }
	/**
	 * Writes an int length, not the game's VarInt, and ignores maxLength.
	 */
	public FriendlyByteBuf writeUtf(String text, int maxLength) { byte[] bytes = text.getBytes(StandardCharsets.UTF_8); writeInt(bytes.length).writeBytes(bytes); return this; }
	public String readUtf() { return readUtf(32767); }
	public String readUtf(int maxLength) { return readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); }
}
