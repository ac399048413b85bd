import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends GameScreen {
	private int selectedIndex = 0, firstRowY = 30, rowHeight = 20, cursorMargin = 3;
	private static String[] titles=
			new String[] {"Совместимость имен","Проверка на измену", "Значение имени", "Имя ребенка", "Помощь"};
	public MenuScreen() {
	}

	public final void paint(Graphics g) {
		g.drawImage(GameController.backgroundImage, 0, 0, 0);
		// Both cursors sit 5 pixels below the selected row's top, e.g. selectedIndex = 2 gives
		// 30 + 2*20 + 5 = 75.
		g.drawImage(GameController.cursor, cursorMargin, firstRowY + (selectedIndex * rowHeight) + 5, Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(GameController.cursor, 132 - cursorMargin, firstRowY + (selectedIndex * rowHeight) + 5, Graphics.TOP | Graphics.RIGHT);
		for (int i = 0; i < titles.length; i++) {
			GameController.font.drawText(g, titles[i], GameController.centerX, firstRowY + (i * rowHeight), Graphics.TOP | Graphics.HCENTER);
		}
		g.drawImage(GameController.leftSoftKey, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(GameController.rightSoftKey, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void handleKey(int key) {
		switch (key) {
		case -59:
			// Selection wraps at both ends, keeping selectedIndex within titles.
			if (selectedIndex > 0) {
				selectedIndex--;
			} else {
				selectedIndex = titles.length - 1;
			}
			break;
		case -60:
			if (selectedIndex < (titles.length - 1)) {
				selectedIndex++;
			} else {
				selectedIndex = 0;
			}
			break;
		case -1:
		case -26:
			// Cases follow the order of titles, so reordering or adding a title needs a matching
			// case here; any other index does nothing.
			switch (selectedIndex) {
			case 0:
				GameController.showScreen(1);
				break;
			case 1:
				GameController.showScreen(7);
				break;
			case 2:
				GameController.showScreen(10);
				break;
			case 3:
				GameController.showScreen(13);
				break;
			case 4:
				GameController.showScreen(5);
				break;
			default:
				break;
			}
			break;
		case -4:
			GameController.midlet.destroyApp(true);
			break;
		}
	}
}
