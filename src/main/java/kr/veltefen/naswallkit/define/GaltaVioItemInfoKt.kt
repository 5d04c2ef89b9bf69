package kr.veltefen.naswallkit.define
