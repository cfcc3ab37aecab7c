package com.beltafen.privatetrade.procedures;

public class AcceptButtonProcedure {
	public static void execute() {
	}
}
