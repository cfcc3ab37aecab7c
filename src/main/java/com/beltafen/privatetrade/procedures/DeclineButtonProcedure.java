package com.beltafen.privatetrade.procedures;

public class DeclineButtonProcedure {
	public static void execute() {
	}
}
