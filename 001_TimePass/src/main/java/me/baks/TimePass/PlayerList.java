/*
 * Holds one player's pass statistics, and through the static players list it also holds the
 * registry of all loaded entries. Creating an instance registers it, getByName finds it, and
 * ConfigManager.savePlayerToFile removes it on quit. Other classes reach counters only through
 * getByName, so a player must be loaded before any update.
 */
package me.baks.TimePass;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {


    /**
     * Public and shared by all classes; an entry lives from join or plugin enable until quit or
     * disable.
     */
    public static List<PlayerList> players = new ArrayList<>();

    private String PlayerName;
    private Integer PlayerKills;
    private Integer MobKills;
    private Integer Deaths;
    private String Skype;
    private String Sex;
    /**
     * Text in dd/MM/yyyy form, written by ConfigManager.createFile.
     */
    private String DateReg;
    /**
     * Seconds of play, raised by 5 every five seconds by TimeManager and formatted by
     * PluginManager.getFormatTime.
     */
    private Long TotalTime;
    private String PassNumber;


    public PlayerList(String playerName, Integer playerKills, Integer mobKills, Integer deaths, String skype,
                      String sex, String DateReg, Long totalTime, String passNumber){

        setPlayerName(playerName);
        setPlayerKills(playerKills);
        setMobKills(mobKills);
        setDeaths(deaths);
        setSkype(skype);
        setSex(sex);
        setDateReg(DateReg);
        setTotalTime(totalTime);
        setPassNumber(passNumber);
        // The entry is added even when one with the same name already exists; getByName then
        // returns the earlier one.
        players.add(this);
    }

    /**
     * Scans in insertion order with case-sensitive equals and returns null when no entry has the
     * name.
     */
    public static PlayerList getByName(final String name) {
        for (final PlayerList pl : players) {
            if (pl.getPlayerName().equals(name)) {
                return pl;
            }
        }
        return null;
    }

    public static List<PlayerList> getPlayers() {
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
}
