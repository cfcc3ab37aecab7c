/*
 * Runs private trades between two online players, plus an optional TradeBot counterpart, entirely
 * on the server. A trade starts as a Request, stored under the sender in BY_SENDER and under the
 * receiver in BY_RECEIVER. It ends when the request is accepted, declined, cancelled or expired,
 * and only the first of these finds the entries still present. An accepted request becomes a
 * Session, stored in SESSIONS under each human participant. Menu callbacks (offerChanged,
 * setReady, menuClosed) update the session and mirror it to both screens through sync. The trade
 * completes when both ready flags are set.
 */
package com.beltafen.privatetrade;

import com.beltafen.privatetrade.world.inventory.PrivateTradeMenu;
import com.beltafen.privatetrade.world.inventory.TradeRequest1Menu;
import com.beltafen.privatetrade.world.inventory.TradeRequest2Menu;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PrivateTradeRequestManager {

  /**
   * Wall-clock lifetime of a request. accept compares it against the deadline stored in the
   * Request, while cleanup runs separately from the task that send and sendBotRequest queue with a
   * delay of 600.
   */
  private static final long TIMEOUT_MS = 30_000L;
  private static final int BOT_REQUEST_INTERVAL_TICKS = 3600;

  /**
   * Pending requests keyed by sender. A bot-initiated request has no entry here, because its
   * sender is TradeBot.
   */
  private static final Map<UUID, Request> BY_SENDER = new ConcurrentHashMap<>();
  private static final Map<UUID, Request> BY_RECEIVER = new ConcurrentHashMap<>();
  /**
   * One Session may appear under two keys, one per human. TradeBot's id is never a key.
   */
  private static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();
  /**
   * Server tick at which each online player is next eligible for an unsolicited TradeBot request.
   */
  private static final Map<UUID, Integer> NEXT_BOT_REQUEST = new ConcurrentHashMap<>();

  private PrivateTradeRequestManager() {}

  /**
   * Does nothing unless TradeBot.ENABLED. It first drops schedule entries for players who left. A
   * player seen for the first time only gets a schedule, for example tick 1000 becomes 4600. When
   * due, a player who is in a request screen, has a pending request or is trading is skipped
   * without rescheduling, so the request fires on the first idle tick after that.
   */
  public static void serverTick(MinecraftServer server) {
    if (!TradeBot.ENABLED) {
      return;
    }
    int now = server.getTickCount();
    NEXT_BOT_REQUEST.keySet().removeIf(id -> isPlayerOffline(server, id));
    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
      UUID id = player.getUUID();
      Integer next = NEXT_BOT_REQUEST.get(id);
      if (next == null) {
        NEXT_BOT_REQUEST.put(id, nextBotRequestTick(now, id));
        continue;
      }
      if (now < next
          || player.containerMenu instanceof TradeRequest2Menu
          || BY_RECEIVER.containsKey(id)
          || BY_SENDER.containsKey(id)
          || SESSIONS.containsKey(id)) {
        continue;
      }
      sendBotRequest(player, server);
      NEXT_BOT_REQUEST.put(id, nextBotRequestTick(now, id));
    }
  }

  private static void sendBotRequest(ServerPlayer receiver, MinecraftServer server) {
    // Sender and receiver names put TradeBot in the sender role, so the Session built on accept
    // makes the bot player1. Both bot flags are true.
    Request request = new Request(TradeBot.ID, receiver.getUUID(), TradeBot.NAME, receiver.getGameProfile().name(), System.currentTimeMillis() + TIMEOUT_MS, true, true);
    // Only the receiver side is registered. accept, decline and expire all look this request up
    // through BY_RECEIVER.
    BY_RECEIVER.put(receiver.getUUID(), request);
    openRequest(receiver, TradeBot.NAME);
    BeltafenPrivateTradeMod.queueServerWork(600, () -> expire(server, request));
  }

  /**
   * Checks run in order: empty name, sender busy, TradeBot name, unknown player, self, receiver
   * busy. Each failure is reported only through the sender's status line and registers nothing.
   */
  public static void send(ServerPlayer sender, String rawName) {
    String targetName = rawName == null ? "" : rawName.trim();
    if (targetName.isEmpty()) {
      setSenderStatus(sender, "Enter a player name.", 0);
      return;
    }
    if (isBusy(sender.getUUID())) {
      setSenderStatus(sender, "You are already trading.", 0);
      return;
    }

    MinecraftServer server = serverOf(sender);
    // The name comparison ignores case, so "tradebot" is refused here too.
    boolean bot = targetName.equalsIgnoreCase(TradeBot.NAME);
    if (bot) {
      setSenderStatus(sender, TradeBot.NAME + " is currently unavailable.", 0);
      return;
    }

    ServerPlayer receiver = !bot && server != null
        ? server.getPlayerList().getPlayerByName(targetName)
        : null;
    if (!bot && receiver == null) {
      setSenderStatus(sender, "Player not found.", 0);
      return;
    }
    if (receiver != null && receiver.getUUID().equals(sender.getUUID())) {
      setSenderStatus(sender, "You cannot trade with yourself.", 0);
      return;
    }
    if (receiver != null && isBusy(receiver.getUUID())) {
      setSenderStatus(sender, "That player is already busy.", 0);
      return;
    }

    UUID receiverId = bot ? TradeBot.ID : receiver.getUUID();
    String receiverName = bot ? TradeBot.NAME : receiver.getGameProfile().name();
    // The deadline is wall-clock time, so accept rejects a late click even if the expiry task has
    // not run yet.
    Request request = new Request(sender.getUUID(), receiverId, sender.getGameProfile().name(), receiverName, System.currentTimeMillis() + TIMEOUT_MS, bot, false);
    BY_SENDER.put(sender.getUUID(), request);
    if (!bot) {
      BY_RECEIVER.put(receiverId, request);
    }
    // Shows the sender a waiting message along with the deadline, for a countdown on the request
    // screen.
    setSenderStatus(sender, "Waiting for " + receiverName + "...", request.deadline());
    if (bot) {
      BeltafenPrivateTradeMod.queueServerWork(20, () -> acceptBot(sender, request));
    } else {
      openRequest(receiver, request.senderName());
    }
    // Expiry is queued for every request. It acts only if the request is still registered when it
    // runs, so requests that were already resolved are left alone.
    BeltafenPrivateTradeMod.queueServerWork(600, () -> expire(serverOf(sender), request));
  }

  public static void decline(ServerPlayer receiver) {
    // Removing the receiver entry first makes this the single resolution of the request. The
    // sender entry is removed only if it still maps to this same request.
    Request request = BY_RECEIVER.remove(receiver.getUUID());
    if (request == null) {
      return;
    }
    BY_SENDER.remove(request.senderId(), request);
    receiver.closeContainer();
    MinecraftServer server = serverOf(receiver);
    ServerPlayer sender = server == null ? null : server.getPlayerList().getPlayer(request.senderId());
    if (sender != null) {
      setSenderStatus(sender, request.receiverName() + " declined the trade request.", 0);
    }
  }

  /**
   * A request past its deadline is ignored but left in place. The queued expire task then removes
   * it and notifies both sides.
   */
  public static void accept(ServerPlayer receiver) {
    Request request = BY_RECEIVER.get(receiver.getUUID());
    if (request == null || System.currentTimeMillis() > request.deadline()) {
      return;
    }
    BY_RECEIVER.remove(receiver.getUUID());
    BY_SENDER.remove(request.senderId(), request);
    if (request.botInitiated()) {
      startBotInitiatedSession(receiver, request);
      return;
    }
    MinecraftServer server = serverOf(receiver);
    ServerPlayer sender = server == null ? null : server.getPlayerList().getPlayer(request.senderId());
    if (sender == null) {
      receiver.closeContainer();
      return;
    }
    startSession(sender, receiver, request);
  }

  private static void acceptBot(ServerPlayer sender, Request request) {
    // The conditional remove fails if the sender cancelled the request or it expired during the
    // delay. In either case no session is started.
    if (!BY_SENDER.remove(sender.getUUID(), request) || sender.hasDisconnected()) {
      return;
    }
    Session session = new Session(request);
    putSession(session);
    openTrade(sender, session);
    sync(session);
  }

  private static void startSession(ServerPlayer sender, ServerPlayer receiver, Request request) {
    Session session = new Session(request);
    putSession(session);
    openTrade(sender, session);
    openTrade(receiver, session);
    sync(session);
  }

  /**
   * Only the human receiver gets a trade screen. The bot, as player1, already has its ready flag
   * and its offer set by the Session constructor.
   */
  private static void startBotInitiatedSession(ServerPlayer receiver, Request request) {
    Session session = new Session(request);
    putSession(session);
    openTrade(receiver, session);
    sync(session);
  }

  /**
   * Only the 9 slots 0 to 8 of an ACTIVE session are accepted. The stack is copied so that later
   * edits in the menu do not change the stored offer. A null stack counts as an empty slot.
   */
  public static void offerChanged(ServerPlayer player, int slot, ItemStack stack) {
    Session session = SESSIONS.get(player.getUUID());
    if (session == null || session.state != Session.State.ACTIVE || slot < 0 || slot >= 9) {
      return;
    }
    ItemStack value = stack == null ? ItemStack.EMPTY : stack.copy();
    if (session.player1Id.equals(player.getUUID())) {
      session.player1Offer[slot] = value;
    } else {
      session.player2Offer[slot] = value;
    }
    // Any offer change clears both ready flags, except the bot's own.
    session.player1Ready = session.bot && session.player1Id.equals(TradeBot.ID);
    session.player2Ready = session.bot && session.player2Id.equals(TradeBot.ID);
    if (session.bot && session.player2Id.equals(TradeBot.ID)) {
      // The bot's gold offer is rebuilt from the human's current items on every change.
      updateBotOffer(session);
    }
    sync(session);
  }

  public static void setReady(ServerPlayer player, boolean ready) {
    Session session = SESSIONS.get(player.getUUID());
    if (session == null || session.state != Session.State.ACTIVE) {
      return;
    }
    if (session.player1Id.equals(player.getUUID())) {
      session.player1Ready = ready;
    } else if (session.player2Id.equals(player.getUUID())) {
      session.player2Ready = ready;
    }
    // The bot's flag is forced back to true, so in bot sessions only the human's flag decides
    // completion.
    if (session.bot && session.player1Id.equals(TradeBot.ID)) {
      session.player1Ready = true;
    }
    if (session.bot && session.player2Id.equals(TradeBot.ID)) {
      session.player2Ready = true;
    }
    sync(session);
    if (session.player1Ready && session.player2Ready) {
      complete(player, session);
    }
  }

  /**
   * Closing the trade screen while the session is ACTIVE cancels it for both sides. complete marks
   * the session COMPLETED and removes it before closing any container, so a close that follows a
   * finished trade falls through the first check.
   */
  public static void menuClosed(ServerPlayer player) {
    Session session = SESSIONS.get(player.getUUID());
    if (session == null || session.state != Session.State.ACTIVE) {
      return;
    }
    session.state = Session.State.CANCELLED;
    removeSession(session);
    MinecraftServer server = serverOf(player);
    UUID otherId = session.player1Id.equals(player.getUUID()) ? session.player2Id : session.player1Id;
    // The other player is only notified and closed if still on the trade screen, which avoids
    // closing some unrelated menu.
    ServerPlayer other = server == null || otherId.equals(TradeBot.ID) ? null : server.getPlayerList().getPlayer(otherId);
    if (other != null && other.containerMenu instanceof PrivateTradeMenu) {
      other.sendSystemMessage(Component.literal("The private trade was cancelled."));
      other.closeContainer();
    }
  }

  /**
   * The server is re-read here rather than trusted from the caller. Completion is abandoned, with
   * the session left ACTIVE, if a needed player is offline or no longer on the trade screen.
   */
  private static void complete(ServerPlayer source, Session session) {
    if (session.state != Session.State.ACTIVE) {
      return;
    }
    MinecraftServer server = serverOf(source);
    if (session.bot) {
      boolean botIsPlayer1 = session.player1Id.equals(TradeBot.ID);
      UUID humanId = botIsPlayer1 ? session.player2Id : session.player1Id;
      ServerPlayer human = server == null ? null : server.getPlayerList().getPlayer(humanId);
      if (human == null || !(human.containerMenu instanceof PrivateTradeMenu humanMenu)) {
        return;
      }
      // When the bot is player2, for example with 64 dirt and 10 stone offered, it pays 74 gold.
      // An offer with no non-gold items, or one holding any gold, is refused, and the human's
      // ready flag is cleared so they must confirm again.
      if (!botIsPlayer1 && (botPaymentCount(session) <= 0 || hasGoldOffer(session))) {
        session.player1Ready = false;
        human.sendSystemMessage(Component.literal("TradeBot does not buy empty offers or gold ingots."));
        sync(session);
        return;
      }
      session.state = Session.State.COMPLETED;
      // Only the human receives items, namely the bot's offer. The bot's side is copied before the
      // session is removed.
      humanMenu.takeOwnOffer();
      ItemStack[] botOffer = copyOffer(botIsPlayer1 ? session.player1Offer : session.player2Offer);
      humanMenu.clearMirrorOffer();
      removeSession(session);
      give(human, botOffer);
      human.closeContainer();
      human.sendSystemMessage(Component.literal("Trade with " + TradeBot.NAME + " completed successfully."));
      return;
    }
    ServerPlayer player1 = server == null ? null : server.getPlayerList().getPlayer(session.player1Id);
    ServerPlayer player2 = server == null ? null : server.getPlayerList().getPlayer(session.player2Id);
    if (player1 == null || player2 == null
        || !(player1.containerMenu instanceof PrivateTradeMenu menu1)
        || !(player2.containerMenu instanceof PrivateTradeMenu menu2)) {
      return;
    }
    session.state = Session.State.COMPLETED;
    // Both offers are taken out of the menus before anything is handed over. Each player then
    // receives the other's items.
    ItemStack[] offer1 = menu1.takeOwnOffer();
    ItemStack[] offer2 = menu2.takeOwnOffer();
    menu1.clearMirrorOffer();
    menu2.clearMirrorOffer();
    removeSession(session);
    give(player2, offer1);
    give(player1, offer2);
    player1.closeContainer();
    player1.sendSystemMessage(Component.literal("Trade completed successfully."));
    player2.closeContainer();
    player2.sendSystemMessage(Component.literal("Trade completed successfully."));
  }

  /**
   * senderScreen selects the side. A sender-side close removes both entries and closes the
   * receiver's request screen. A receiver-side close removes both entries and updates the sender's
   * status line.
   */
  public static void requestMenuClosed(ServerPlayer player, boolean senderScreen) {
    if (senderScreen) {
      Request request = BY_SENDER.remove(player.getUUID());
      if (request == null) {
        return;
      }
      // For a human-to-human request the receiver entry must go as well. The conditional remove
      // keeps any newer request aimed at that receiver.
      if (!request.bot() || request.botInitiated()) {
        BY_RECEIVER.remove(request.receiverId(), request);
      }
      MinecraftServer server = serverOf(player);
      ServerPlayer receiver = server == null || request.bot() ? null : server.getPlayerList().getPlayer(request.receiverId());
      if (receiver != null && receiver.containerMenu instanceof TradeRequest2Menu) {
        receiver.sendSystemMessage(Component.literal(request.senderName() + " cancelled the trade request."));
        receiver.closeContainer();
      }
    } else {
      Request request = BY_RECEIVER.remove(player.getUUID());
      if (request == null) {
        return;
      }
      BY_SENDER.remove(request.senderId(), request);
      MinecraftServer server = serverOf(player);
      ServerPlayer sender = server == null ? null : server.getPlayerList().getPlayer(request.senderId());
      if (sender != null) {
        setSenderStatus(sender, request.receiverName() + " cancelled the trade request.", 0);
      }
    }
  }

  /**
   * One gold ingot is paid per counted item, in stacks of 64 across at most 9 slots. For example,
   * 100 items give 64 + 36, and anything above 576 is not paid.
   */
  private static void updateBotOffer(Session session) {
    Arrays.fill(session.player2Offer, ItemStack.EMPTY);
    int remaining = botPaymentCount(session);
    for (int slot = 0; slot < 9 && remaining > 0; slot++) {
      int count = Math.min(64, remaining);
      session.player2Offer[slot] = new ItemStack(Items.GOLD_INGOT, count);
      remaining -= count;
    }
  }

  /**
   * Sums only the non-gold stacks in player1Offer, which is the human's side when the bot is
   * player2.
   */
  private static int botPaymentCount(Session session) {
    int count = 0;
    for (ItemStack stack : session.player1Offer) {
      if (!stack.isEmpty() && !stack.is(Items.GOLD_INGOT)) {
        count += stack.getCount();
      }
    }
    return count;
  }

  private static boolean hasGoldOffer(Session session) {
    for (ItemStack stack : session.player1Offer) {
      if (!stack.isEmpty() && stack.is(Items.GOLD_INGOT)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Each human sees the opponent's offer as the mirror. The ready flags and the OwnIsPlayer1 role
   * are sent so the screen can label both sides. The bot as player2 gets no update.
   */
  private static void sync(Session session) {
    MinecraftServer server = serverFor(session);
    if (server == null) {
      return;
    }
    ServerPlayer player1 = server.getPlayerList().getPlayer(session.player1Id);
    ServerPlayer player2 = session.player2Id.equals(TradeBot.ID) ? null : server.getPlayerList().getPlayer(session.player2Id);
    syncPlayer(player1, session, true);
    syncPlayer(player2, session, false);
  }

  private static void syncPlayer(ServerPlayer player, Session session, boolean player1) {
    if (player == null || !(player.containerMenu instanceof PrivateTradeMenu menu)) {
      return;
    }
    menu.setMirrorOffer(player1 ? session.player2Offer : session.player1Offer);
    menu.sendMenuStateUpdate(player, 1, "Player1Check", session.player1Ready, false);
    menu.sendMenuStateUpdate(player, 1, "Player2Check", session.player2Ready, false);
    menu.sendMenuStateUpdate(player, 1, "OwnIsPlayer1", player1, false);
    menu.broadcastChanges();
  }

  /**
   * A bot-initiated request lives only in BY_RECEIVER, and any other request is found through
   * BY_SENDER. If the conditional remove finds nothing, the request was already accepted, declined
   * or cancelled, and no message is sent.
   */
  private static void expire(MinecraftServer server, Request request) {
    if (server == null) {
      return;
    }
    boolean removed = request.botInitiated()
        ? BY_RECEIVER.remove(request.receiverId(), request)
        : BY_SENDER.remove(request.senderId(), request);
    if (!removed) {
      return;
    }
    if (!request.bot() || request.botInitiated()) {
      BY_RECEIVER.remove(request.receiverId(), request);
    }
    ServerPlayer sender = request.botInitiated() ? null : server.getPlayerList().getPlayer(request.senderId());
    if (sender != null) {
      setSenderStatus(sender, "Trade request timed out.", 0);
    }
    ServerPlayer receiver = request.receiverId().equals(TradeBot.ID)
        ? null
        : server.getPlayerList().getPlayer(request.receiverId());
    // The receiver's screen is closed only if it is still the incoming request screen.
    if (receiver != null && receiver.containerMenu instanceof TradeRequest2Menu) {
      receiver.closeContainer();
    }
  }

  /**
   * A player counts as busy while sending, receiving or trading, which allows one trade activity
   * at a time.
   */
  private static boolean isBusy(UUID id) {
    return BY_SENDER.containsKey(id) || BY_RECEIVER.containsKey(id) || SESSIONS.containsKey(id);
  }

  private static void putSession(Session session) {
    if (!session.player1Id.equals(TradeBot.ID)) {
      SESSIONS.put(session.player1Id, session);
    }
    if (!session.player2Id.equals(TradeBot.ID)) {
      SESSIONS.put(session.player2Id, session);
    }
  }

  /**
   * The conditional remove leaves alone a newer session that may have been stored under the same
   * player.
   */
  private static void removeSession(Session session) {
    if (!session.player1Id.equals(TradeBot.ID)) {
      SESSIONS.remove(session.player1Id, session);
    }
    if (!session.player2Id.equals(TradeBot.ID)) {
      SESSIONS.remove(session.player2Id, session);
    }
  }

  /**
   * Slots hold ItemStack.EMPTY rather than null. offerChanged, botPaymentCount, hasGoldOffer and
   * copyOffer all rely on this.
   */
  private static ItemStack[] emptyOffer() {
    ItemStack[] result = new ItemStack[9];
    Arrays.fill(result, ItemStack.EMPTY);
    return result;
  }

  /**
   * Expects a 9-slot array with no null entries, such as the offers built by emptyOffer.
   */
  private static ItemStack[] copyOffer(ItemStack[] source) {
    ItemStack[] result = new ItemStack[9];
    for (int i = 0; i < 9; i++) {
      result[i] = source[i].copy();
    }
    return result;
  }

  private static void give(ServerPlayer player, ItemStack[] items) {
    for (ItemStack stack : items) {
      if (!stack.isEmpty()) {
        // Each stack is copied before insertion. The vanilla method drops on the ground whatever
        // does not fit into the inventory.
        player.getInventory().placeItemBackInInventory(stack.copy());
      }
    }
  }

  /**
   * The session argument is not used. The server comes from NeoForge's global hook instead.
   */
  private static MinecraftServer serverFor(Session session) {
    return ServerLifecycleHooks.getCurrentServer();
  }

  /**
   * The update is sent only while the sender is viewing the outgoing request screen. The status
   * uses slot type 0 as a string and the deadline uses type 2 as a double, where 0 means no
   * countdown.
   */
  private static void setSenderStatus(ServerPlayer sender, String status, long deadline) {
    if (sender.containerMenu instanceof TradeRequest1Menu menu) {
      menu.sendMenuStateUpdate(sender, 0, "request_status", status, false);
      menu.sendMenuStateUpdate(sender, 2, "request_deadline", (double) deadline, false);
    }
  }

  public static void openSendRequest(ServerPlayer sender) {
    openMenu(sender, "Trade Request", (id, inventory, buffer) -> new TradeRequest1Menu(id, inventory, buffer));
  }

  /**
   * The sender's name is pushed only if opening actually left the request screen open.
   */
  private static void openRequest(ServerPlayer receiver, String senderName) {
    openMenu(receiver, "Trade Request", (id, inventory, buffer) -> new TradeRequest2Menu(id, inventory, buffer));
    if (receiver.containerMenu instanceof TradeRequest2Menu menu) {
      menu.sendMenuStateUpdate(receiver, 0, "sender_name", senderName, false);
    }
  }

  /**
   * Names are ordered from the viewer's side, so player_1_name is always the viewer's own name.
   * syncPlayer uses OwnIsPlayer1 to map the session's player1 and player2 onto that view.
   */
  private static void openTrade(ServerPlayer player, Session session) {
    openMenu(player, "Private Trade", (id, inventory, buffer) -> new PrivateTradeMenu(id, inventory, buffer));
    if (player.containerMenu instanceof PrivateTradeMenu menu) {
      boolean ownIsPlayer1 = session.player1Id.equals(player.getUUID());
      menu.sendMenuStateUpdate(player, 0, "player_1_name", ownIsPlayer1 ? session.player1Name : session.player2Name, false);
      menu.sendMenuStateUpdate(player, 0, "player_2_name", ownIsPlayer1 ? session.player2Name : session.player1Name, false);
    }
  }

  @FunctionalInterface
  private interface MenuFactory {
    AbstractContainerMenu create(int id, Inventory inventory, FriendlyByteBuf buffer);
  }

  /**
   * The server-side menu receives a fresh buffer carrying the player's block position. The same
   * position is passed to openMenu, giving the client-side menu matching extra data.
   */
  private static void openMenu(ServerPlayer player, String title, MenuFactory factory) {
    BlockPos position = player.blockPosition();
    player.openMenu(new MenuProvider() {
      @Override
      public Component getDisplayName() {
        return Component.literal(title);
      }

      @Override
      public AbstractContainerMenu createMenu(int id, Inventory inventory, Player menuPlayer) {
        return factory.create(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(position));
      }
    }, position);
  }

  private static MinecraftServer serverOf(ServerPlayer player) {
    // Returns null for a null player or for a level that is not a ServerLevel.
    return player == null || !(player.level() instanceof ServerLevel level) ? null : level.getServer();
  }

  /**
   * The id is not used, so every player gets the same 3600-tick interval.
   */
  private static Integer nextBotRequestTick(int now, UUID id) {
    return now + BOT_REQUEST_INTERVAL_TICKS;
  }

  private static boolean isPlayerOffline(MinecraftServer server, UUID id) {
    return server.getPlayerList().getPlayer(id) == null;
  }

  /**
   * bot is set when TradeBot takes part. botInitiated is also set when TradeBot is the sender,
   * which changes which map holds the request and how the Session starts.
   */
  private record Request(UUID senderId, UUID receiverId, String senderName, String receiverName, long deadline, boolean bot, boolean botInitiated) {}

  /**
   * The state moves from ACTIVE to either COMPLETED or CANCELLED. Offer changes, ready changes and
   * closes are handled only while the session is ACTIVE.
   */
  private static final class Session {
    enum State { ACTIVE, COMPLETED, CANCELLED }

    final UUID player1Id;
    final UUID player2Id;
    final String player1Name;
    final String player2Name;
    final boolean bot;
    final ItemStack[] player1Offer = emptyOffer();
    final ItemStack[] player2Offer = emptyOffer();
    boolean player1Ready;
    boolean player2Ready;
    State state = State.ACTIVE;

    /**
     * player1 is always the request's sender and player2 the receiver. A bot-initiated session
     * starts with the bot ready and offering 64 dirt. Otherwise player2 starts ready only when it
     * is the bot.
     */
    Session(Request request) {
      this.player1Id = request.senderId();
      this.player2Id = request.receiverId();
      this.player1Name = request.senderName();
      this.player2Name = request.receiverName();
      this.bot = request.bot();
      if (request.botInitiated()) {
        this.player1Ready = true;
        this.player1Offer[0] = new ItemStack(Items.DIRT, 64);
      } else {
        this.player2Ready = bot;
      }
    }
  }
}
