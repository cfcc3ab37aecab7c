package com.beltafen.privatetrade.procedures;

public class Player2NameProcedure {
	public static String execute() {
		return "";
	}
}
