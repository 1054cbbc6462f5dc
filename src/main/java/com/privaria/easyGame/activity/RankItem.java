package com.privaria.easyGame.activity;

// a catalog list that can be added to the main screen
class RankItem {
    final int id;
    final String name;
    final String packName;
    final String imageUrl;

    RankItem(int id, String name, String packName, String imageUrl) {
        this.id = id;
        this.name = name;
        this.packName = packName;
        this.imageUrl = imageUrl;
    }
}
