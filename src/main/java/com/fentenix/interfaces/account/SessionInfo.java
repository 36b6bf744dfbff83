/*
 * Mutable holder for a session's access token, server id, client id and integer state; state
 * starts at 0 and the strings at null.
 */
package com.fentenix.interfaces.account;

public class SessionInfo {

	private String accessToken; // Access Token 安全令牌
	private String serverId;
	private String clientId;
	private int state = 0;

	public String getAccessToken() {
		return accessToken;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public int getState() {
		return state;
	}

}
