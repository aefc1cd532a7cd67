/*
 * Copies libGDX mouse, touch and key events into static DurakInput fields. x/y follow the pointer,
 * downX/downY keep where the last press started, and down tracks whether it is held. SPACE maps to
 * key slot 0. Every handler returns true, marking the event as handled.
 */
package com.sytato.durak.handlers;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

public class DurakInputProcessor extends InputAdapter
{
	public boolean mouseMoved (int x, int y)
	{
		DurakInput.x = x;
		DurakInput.y = y;
		return true;
	}
	
	public boolean touchDragged (int x, int y, int pointer)
	{
		DurakInput.x = x;
		DurakInput.y = y;
		DurakInput.down = true;
		return true;
	}
	
	public boolean touchDown (int x, int y, int pointer, int button)
	{
		DurakInput.x = x;
		DurakInput.y = y;
		DurakInput.downX = x;
		DurakInput.downY = y;
		DurakInput.down = true;
		return true;
	}
	
	public boolean touchUp (int x, int y, int pointer, int button)
	{
		DurakInput.x = x;
		DurakInput.y = y;
		DurakInput.down = false;
		return true;
	}
	
	public boolean keyDown (int k)
	{
		if (k == Input.Keys.SPACE)
		{
			DurakInput.setKey(0, true);
		}
		
		return true;
	}
	
	public boolean keyUp (int k)
	{
		if (k == Input.Keys.SPACE)
		{
			DurakInput.setKey(0, false);
		}
		
		return true;
	}
}
