package fi.sylevik.lainain;

/**
 * An administrator: level 2 is a main admin, level 3 a secondary admin.
 */
public class Admin extends User {

	private int level = 2;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
