package net.galsalin.android.ui.mystore;

/**
 * The red-packet flags of an order group: packet_flag "1" shows the red-packet button, whose
 * page takes packet_flag_key.
 */
class HongBaoInfo {
	private final String packetFlag;
	private final String packetFlagKey;
	private final String prizeFlag;
	private final String prizeFlagKey;

	HongBaoInfo(String packetFlag, String packetFlagKey, String prizeFlag, String prizeFlagKey) {
		this.packetFlag = packetFlag;
		this.packetFlagKey = packetFlagKey;
		this.prizeFlag = prizeFlag;
		this.prizeFlagKey = prizeFlagKey;
	}

	String getPacketFlag() {
		return packetFlag;
	}

	String getFlagKey() {
		return packetFlagKey;
	}
}
