/*
 * Wraps a game code request body as a PlayGameRequest for GameRepository.
 */
package com.quavebex.dominos.io.repositories.game

import com.quavebex.dominos.io.models.game.GameCodeRequest

class GameArgs(val body: GameCodeRequest) : PlayGameRequest()
