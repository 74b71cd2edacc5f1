package ai.gardetor.app.ui.groupchat
