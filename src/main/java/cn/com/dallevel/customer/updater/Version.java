/*
 * Holds a version name and a description, read and set through paired accessors that do no checks.
 */
package cn.com.dallevel.customer.updater;

public class Version {
	private String versionName;
	private String versionDes;

	public String GetVersionName() {
		return versionName;
	}

	public String GetVersionDes() {
		return versionDes;
	}

	public void SetVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void SetVersionDes(String versionDes) {
		this.versionDes = versionDes;
	}
}
