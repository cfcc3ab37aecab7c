package com.beltafen.privatetrade.procedures;

public class Player1NameProcedure {
	public static String execute() {
		return "";
	}
}
