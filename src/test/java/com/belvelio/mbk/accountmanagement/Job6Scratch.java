package com.belvelio.mbk.accountmanagement;

import bankserver.BankServer;

import org.junit.Before;

public class Job6Scratch extends OwnAccountTransferTest {
	@Before
	public void patch() {
		BankServer.Action list = server.actions.get("query_accountList");
		server.actions.put("query_accountList", (s, r) -> list.handle(s, r).replace("ISBJ=\"0\"", "ISBJ=\"1\"").replaceAll("(curDepNo [^>]*name=)\"D\\d+\"", "$1\"人民币\""));
	}
}
