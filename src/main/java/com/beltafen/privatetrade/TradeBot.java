package com.beltafen.privatetrade;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Optional bot definitions kept separate from the main trading code. */
public final class TradeBot {
  /** Enables the TradeBot feature paths. */
  public static final boolean ENABLED = false;

  public static final String NAME = "TradeBot";
  /**
   * A name-based UUID built from a fixed string, so the bot's id is the same on every run.
   */
  public static final UUID ID = UUID.nameUUIDFromBytes("beltafen_private_trade:tradebot".getBytes(StandardCharsets.UTF_8));

  private TradeBot() {
  }
}
