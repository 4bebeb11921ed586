package com.tallator.mcarportframework.webserver.module.dto;

/**
 * Reply of the "update" version check.
 */
public class SysConfigDTO {
	/**
	 * Version code of the newest APK, compared with the installed versionCode.
	 */
	private int version;
	/**
	 * Version name shown to the user.
	 */
	private String userVersion;
	/**
	 * Release notes; line breaks arrive as the literal text "\r\n".
	 */
	private String updateInfo;
	/**
	 * Download URL of the APK.
	 */
	private String filePath;
	/**
	 * 0 = the update may be postponed, anything else = forced.
	 */
	private int force;

	/**
	 * Primitive, so a reply without a version reads as 0.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getUserVersion() {
		return userVersion;
	}

	public void setUserVersion(String userVersion) {
		this.userVersion = userVersion;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * Stored as received: the literal "\r\n" sequences are not turned into line breaks here.
	 */
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Primitive, so a reply without force reads as 0, which is the postponable case.
	 */
	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}
}
