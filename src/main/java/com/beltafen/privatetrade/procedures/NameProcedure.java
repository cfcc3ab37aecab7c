package com.beltafen.privatetrade.procedures;

public class NameProcedure {
	public static String execute() {
		return "";
	}
}
