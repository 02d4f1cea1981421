/*
 * Holds one passport record per loaded player, along with a shared static list of them that other
 * classes search by name. Creating an instance also registers it, so each new object joins the
 * list. Removal is left to callers, who work on the list that getPlayers returns.
 */
package me.baks.TimePass;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory passport for one player; all live entries sit in the static players list.
 */
public class PlayerList {
    
    /**
     * This list is shared by every caller and is not synchronized; entries stay until they are
     * removed through getPlayers.
     */
    public static List<PlayerList> players = new ArrayList<PlayerList>();
    
    private String PlayerName;
    private Integer PlayerKills;
    private Integer MobKills;
    private Integer Deaths;
    private String VK;
    private String Skype;
    private String Sex;
    private String DateReg;
    /**
     * This is seconds of play; PluginManager.getFormatTime splits it into days and a clock time.
     */
    private Long TotalTime;
    private String PassNumber;
    
    public PlayerList(String playerName, Integer playerKills, Integer mobKills, Integer deaths, String vk, String skype, String sex, String dateReg, Long totalTime, String passNumber)
    {
        setPlayerName(playerName);
        setPlayerKills(playerKills);
        setMobKills(mobKills);
        setDeaths(deaths);
        setVk(vk);
        setSkype(skype);
        setSex(sex);
        setDateReg(dateReg);
        setTotalTime(totalTime);
        setPassNumber(passNumber);
        // The entry is added without checking for an existing entry of the same name, so
        // duplicates are possible.
        players.add(this);
    }
    
    public static PlayerList getByName(String name)
    {
        for(PlayerList pl : players)
        {
        	// The match is exact and case-sensitive. The first entry with that name wins, and null
        	// comes back when none is loaded.
        	if (pl.getPlayerName().equals(name)) {
				return pl;
			}
        }
        return null;
    }
    
    public static List<PlayerList> getPlayers()
    {
        // This returns the list itself, so changes made through it change the shared state.
        return players;
    }
    
    public String getPlayerName() {
        return PlayerName;
    }
    
    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }
    
    public Integer getPlayerKills() {
        return PlayerKills;
    }
    
    public void setPlayerKills(Integer playerKills) {
        PlayerKills = playerKills;
    }
    
    public Integer getMobKills() {
        return MobKills;
    }
    
    public void setMobKills(Integer mobKills) {
        MobKills = mobKills;
    }
    
    public Integer getDeaths() {
        return Deaths;
    }
    
    public void setDeaths(Integer deaths) {
        Deaths = deaths;
    }
    
    public String getSkype() {
        return Skype;
    }
    
    public void setSkype(String skype) {
        Skype = skype;
    }
    
    public String getSex() {
        return Sex;
    }
    
    public void setSex(String sex) {
        Sex = sex;
    }
    
    public String getDateReg() {
        return DateReg;
    }
    
    public void setDateReg(String dateReg) {
        DateReg = dateReg;
    }
    
    public Long getTotalTime() {
        return TotalTime;
    }
    
    public void setTotalTime(Long totalTime) {
        TotalTime = totalTime;
    }
    
    public String getPassNumber() {
        return PassNumber;
    }
    
    public void setPassNumber(String passNumber) {
        PassNumber = passNumber;
    }
    
    public String getVk() {
        return VK;
    }
    
    public void setVk(String vk) {
        VK = vk;
    }
}
