// Stand-in, not the game
package net.minecraft.server;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
/** Also the console: main plays standard input's lines and prints what the players see. */
public class MinecraftServer {
	private static IEventBus bus;
	private final PlayerList playerList = new PlayerList();
	public final ServerLevel overworld = new ServerLevel(this);
	private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	public final StringBuilder out = new StringBuilder();
	private int tickCount;
	/**
	 * Unlike the game's constructor, this one loads the mod once per process and posts
	 * RegisterCommandsEvent itself.
	 */
	public MinecraftServer() throws Exception { if (bus == null) load(); net.neoforged.neoforge.server.ServerLifecycleHooks.handleServerAboutToStart(this); bus.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(commands)); }
	public int getTickCount() { return tickCount; }
	public PlayerList getPlayerList() { return playerList; }
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			System.out.print(server.run(in.nextLine()));
	}
	private static void load() throws Exception {
		List<Method> listeners = new ArrayList<>();
		Class<?> mod = null;
		Path root = Path.of(MinecraftServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		for (Path file : (Iterable<Path>) Files.walk(root).filter(path -> path.toString().endsWith(".class"))::iterator) {
			String name = root.relativize(file).toString().replace(File.separatorChar, '.');
			Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, MinecraftServer.class.getClassLoader());
			mod = type.isAnnotationPresent(Mod.class) ? type : mod;
			if (type.isAnnotationPresent(EventBusSubscriber.class))
				for (Method method : type.getDeclaredMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class))
						listeners.add(method);
		}
		// The bus here is one lambda that calls every static SubscribeEvent method whose parameter
		// type matches, in scan order, with no priorities and no separate mod bus.
		bus = event -> listeners.stream().filter(listener -> listener.getParameterTypes()[0].isInstance(event)).forEach(listener -> {
			try { listener.invoke(null, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause()); }
		});
		System.out.println("loading mod " + mod.getAnnotation(Mod.class).value());
		mod.getConstructor(IEventBus.class).newInstance(bus);
		bus.post(new net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent());
		bus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
		bus.post(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
	}
	public String run(String line) {
		String[] word = (line + "  ").split(" ", 3);
		ServerPlayer player = playerList.getPlayerByName(word[word[0].equals("give") ? 1 : 0]);
		if (word[0].equals("join"))
			playerList.getPlayers().add(new ServerPlayer(this, new com.mojang.authlib.GameProfile(UUID.randomUUID(), word[1])));
		else if (word[0].equals("give"))
			player.getInventory().placeItemBackInInventory(stack(word[2].split(" "), 0));
		else if (word[0].equals("tick"))
			for (int tick = Integer.parseInt(word[1]); tick > 0; tick--, tickCount++)
				bus.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post(this));
		else if (player != null && (player.client.screen != null || !word[1].matches("type|click|put")))
			player.client.run(() -> act(player, player.client.screen, word[1], word[2].trim()));
		String printed = out.toString();
		out.setLength(0);
		return printed;
	}
	private void act(ServerPlayer player, net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen, String verb, String argument) {
		net.minecraft.world.entity.player.Inventory inventory = player.getInventory();
		switch (verb.startsWith("/") ? "/" : verb) {
			case "/" -> commands.execute(verb.substring(1), new CommandSourceStack(player));
			case "type" -> screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).forEach(box -> {
				box.focused = true;
				argument.chars().forEach(key -> screen.keyPressed(new net.minecraft.client.input.KeyEvent(Character.toUpperCase(key))));
				box.setValue(argument);
			});
			case "click" -> screen.children().stream().filter(widget -> widget.active && widget.getMessage().getString().equals(argument)).findFirst().ifPresent(AbstractWidget::onClick);
			case "close" -> player.closeContainer();
			case "put" -> {
				String[] click = argument.split(" ");
				net.minecraft.world.inventory.Slot slot = player.containerMenu.slots.get(Integer.parseInt(click[0]));
				ItemStack stack = stack(click, 1), held = slot.getItem();
				for (int i = 0; i < 36 && slot.mayPlace(stack) && (held.isEmpty() || held.is(stack.getItem())); i++)
					if (inventory.getItem(i).getCount() >= stack.getCount() && inventory.getItem(i).is(stack.getItem())) {
						inventory.getItem(i).shrink(stack.getCount());
						slot.set(new ItemStack(stack.getItem(), held.getCount() + stack.getCount()));
						break;
					}
			}
			default -> {
				GuiGraphics graphics = new GuiGraphics();
				if (screen != null)
					screen.render(graphics, 0, 0, 0);
				String name = player.getGameProfile().name();
				out.append(name + "'s screen: " + (screen == null ? "none" : screen.getTitle().getString()) + "\n" + graphics.text + name + "'s inventory:");
				for (int i = 0; i < 36; i++)
					out.append(inventory.getItem(i).isEmpty() ? "" : " " + inventory.getItem(i));
				out.append("\n");
			}
		}
	}
	private static ItemStack stack(String[] words, int at) {
		try { return new ItemStack((Item) Items.class.getField(words[at].toUpperCase()).get(null), Integer.parseInt(words[at + 1])); } catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
