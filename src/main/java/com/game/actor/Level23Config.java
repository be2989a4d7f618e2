package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.screens.GameScreen;

public final class Level23Config extends Level
{

    @Override
    protected final Array<Entity.Line> getHelperLines(final Entity entity, int pos)
    {
        Array<Entity.Line> lines = new Array<Entity.Line>();
        if (pos == 1)
        {	
        	int requiredJewels = 18;
            int requiredCompleteness = 80;
            // With showBackground set both thresholds drop to 0, so the offer always shows; the
            // refusal text then quotes 0 as well.
            if (GameScreen.showBackground)
            {
            	requiredJewels = 0;
            	requiredCompleteness = 0;
            }
        	// Nếu đã bay rồi 
        	if (GameScreen.saveData.hasFly())
        	{
        		// A player who can already fly gets the trainer hidden and an empty list, so no
        		// dialogue plays.
        		entity.setVisible(false);  // hide trainer
        		return lines;
        	}
        	// chưa bay
        	else
        	{
	        	// Thoả hiệp điều kiện làm thầy Batman
	            if (GameScreen.saveData.getTotalScore() >= requiredJewels
	            		 && GameScreen.saveData.coinCompletionRate >= requiredCompleteness)
	            {
	                lines.add(new Entity.Line(true, "Hello again Master.."));
	                lines.add(new Entity.Line(true, "I want to have capability to fly using that Batsuit"));
	                // The final OK/not-now prompt is a Descriptor rather than a line; its
	                // accept opens the course and then hides and disables the trainer.
	                entity.info = new Entity.Descriptor("Sure, will we do it now?", "OK", "not now")
	                {
	                	@Override
	                	public final void accept()
	                	{
	                		pushScreen(new FlyCourseLevel());
	                		entity.disabled = true;
	                		entity.setVisible(false);
	                	}
	                };
	                
	            }
	            else // Chưa thoả hiệp thì show HD điều kiện thoả hiệp
	            {
	            	lines.add(new Entity.Line(true, "Hello again Master.."));
	                lines.add(new Entity.Line(true, "I want to have capability to fly using that Batsuit"));
	                // The numbers quoted come from the same variables as the check, so the text
	                // always matches the real thresholds.
	                lines.add(new Entity.Line(false, "Sure, I'll teach you if you have " + requiredJewels + " jewels and coin completion rate " + requiredCompleteness + " %"));
	            }
        	}
        }
        else if(pos ==2)
        {
        	// Position 2 hides this helper for swimmers; otherwise it explains where swimming is
        	// taught.
        	if (GameScreen.saveData.hasSwim())
        	{
        		entity.setVisible(false);
        	}
        	else
        	{
        		lines.add(new Entity.Line(false, "What!!.. you reach this level but you still can't swim?"));
        		lines.add(new Entity.Line(false, "your swimming teacher is in homeland episode"));
        		lines.add(new Entity.Line(false, "... in level 3"));
        	}
        }
        
        // Any position other than 1 or 2 returns an empty list.
        return lines;
    }
    
    @Override
    protected final void loadBackground()
    {
        this.levelId = 23;
        this.mapPath = "tiled/level23.tmx";
        this.background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.backgroundAtlas.findRegion("episode2_bg"));
        this.coinsRequired = 40;
    }
}
