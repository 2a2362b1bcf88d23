// Stand-in for the game's Player: prints each text it is shown, colour codes taken out.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void m_5661_(Component component, boolean actionBar) {
        System.out.println(component.text().replaceAll("§.", ""));
    }
}
