// Stand-in for Minecraft's PlayerList: the players on the server and broadcast chat.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }

    /** Sends the line to every player (as action-bar text when overlay is set) and prints it, as the server's log does. */
    public void m_240416_(Component message, boolean overlay) {
        System.out.println("[Server] " + message.getString());
        for (ServerPlayer p : List.copyOf(players)) p.m_5661_(message, overlay);
    }
    public void broadcastSystemMessage(Component message, boolean overlay) { m_240416_(message, overlay); }
}
